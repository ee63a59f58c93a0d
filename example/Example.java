/*
 * Builds a two-column board of two tile strips over three tiles and two pieces, then loads each
 * strip's tiles from it. It makes two Cells, registers each on the strip its Sheet names, and
 * projects it, printing energy, state, scale, frame and projected sizes. It then fills a SpanTable
 * on every row, draws it into the shared frame buffer and counts the pixels written. Difficulty
 * and level are static Renderer state, so they are set before any strip or cell reads them.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;

// Calls each method of Cell, SpanTable and TileStrip; given a file name, writes the frame buffer to
// that PNG.
public final class Example {
    
    public static void main(String[] args) throws Exception {
        Renderer.difficulty = 1;
        // Piece 0 gets flag true and piece 1 gets false; getFlags on strips[0] later prints piece
        // 0's flags.
        Piece[] pieces = {piece(0xFF6080C0, 0xFF806040, true), piece(0xFFC0C0C0, 0xFF40A040, false)};
        Tile[] tiles = {new Tile(pieces[0]), new Tile(pieces[1]), new Tile(pieces[0])};
        // The first argument is the tile count and the second is the first tile index, so
        // strips[0] holds tile 0 and strips[1] holds tiles 1 and 2.
        TileStrip[] strips = {new TileStrip((short) 1, (short) 0), new TileStrip((short) 2, (short) 1)};
        Renderer.level = new Board(2, strips, tiles, pieces);
        for (TileStrip strip : strips) {
            // loadTiles reads the board's tile array, so it runs only after Renderer.level is set.
            strip.loadTiles(Renderer.level);
        }
        
        // Sheet(0, 0) maps to strips[0] and Sheet(1, 0) to strips[1], because the board has two
        // columns. Type 3002 at difficulty 1 starts with energy 90, and type 10 has no Game table.
        Cell[] cells = {new Cell(new Sheet(0, 0), 0, 3002, 0), new Cell(new Sheet(1, 0), 1, 10, 0)};
        for (int i = 0; i < 2; i++) {
            Cell cell = cells[i];
            // Each cell gets one frame, so frameIndex 0 picks frame i + 4 with flag i.
            cell.addFrame((byte) (i + 4), (byte) i);
            cell.register(Renderer.level);
            // The denominator is the depth, 2 for thing 0 and 4 for thing 1. project divides the
            // numerator and size by it and multiplies by 64.
            cell.projection = new Fraction(3 << 16, (i * 2 + 2) << 16);
            cell.size = 8 << 16;
            cell.offset = new Point(1, 2);
            cell.extent = new Point(3, 4);
            cell.project();
            cell.projectOffset();
            cell.projectExtent();
            System.out.println("thing " + i + ": energy " + cell.energy + ", state " + cell.state + ", scale " + cell.getScale() + ", frame " + cell.currentFrame() + " flag " + cell.currentFrameFlag());
            System.out.println("thing " + i + ": position " + cell.projection.numerator + ", size " + cell.size + ", offset " + cell.offsetX + "," + cell.offsetY + ", extent " + cell.extentX + "," + cell.extentY);
            System.out.println("strip " + i + ": " + strips[i].cells.size() + " cell(s)");
        }
        System.out.println("thing 0 is nearer than thing 1: " + cells[0].isNearerThan(cells[1]));
        
        // The two halves of piece 0's span touch and join; piece 1 takes the rest of each row.
        SpanTable table = new SpanTable();
        for (int row = 0; row < 143; row++) {
            table.addSpan((short) 0, (short) 31, (short) 0, row);
            table.addSpan((short) 32, (short) 63, (short) 0, row);
            table.addSpan((short) 64, (short) 127, (short) 1, row);
        }
        table.drawAll(0, 0, 512, 8 << 16);
        // drawSpan sets the alpha byte on every pixel it writes, so even a black texel counts.
        // Unwritten pixels keep the zero the buffer starts with.
        System.out.println("pixels drawn: " + Arrays.stream(Renderer.frameBuffer).filter(pixel -> pixel != 0).count());
        System.out.println("first piece's flags: " + Arrays.toString(strips[0].getFlags()));
        // initArrays leaves every column open, so the line below prints false.
        TileStrip.initArrays();
        System.out.println("all columns closed: " + TileStrip.allColumnsClosed());
        
        if (args.length > 0) {
            BufferedImage image = new BufferedImage(128, 143, BufferedImage.TYPE_INT_ARGB);
            // The scan width of 128 matches the buffer's row-by-row layout of 128 columns.
            image.setRGB(0, 0, 128, 143, Renderer.frameBuffer, 0, 128);
            ImageIO.write(image, "png", new File(args[0]));
        }
    }
    
    // A piece whose ceiling and floor are checkered in their colour and black.
    private static Piece piece(int upper, int lower, boolean flag) {
        Piece piece = new Piece();
        // The 2-wide, 4-texel array makes a 2 by 2 checker, with the colour on one diagonal and
        // black on the other.
        piece.upperTexture = new Texture(new int[] {upper, 0xFF000000, 0xFF000000, upper}, 2);
        piece.lowerTexture = new Texture(new int[] {lower, 0xFF000000, 0xFF000000, lower}, 2);
        // A shade of 160 dims the ceiling to 160/256 of its colour. A shade of 256 leaves the
        // floor unchanged.
        piece.upperShade = 160;
        piece.lowerShade = 256;
        piece.flags = new boolean[] {flag};
        return piece;
    }
}
