/*
 * Checks how SpanTable joins spans on a row and how drawAll colours the shared
 * Renderer.frameBuffer. The helper reads the private rows array by reflection. A new span goes at
 * the head, so expected strings list the latest first. The buffer is static and other tests write
 * to it, so pixel checks zero it first.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

public final class SpanTableTest {
    
    // A row's spans as "start..end:piece", head first; the rows are private to SpanTable.
    private static String row(SpanTable table, int row) throws Exception {
        Field rows = SpanTable.class.getDeclaredField("rows");
        rows.setAccessible(true);
        String text = "";
        // The loop follows next until null, so an empty row reads as "".
        for (Span span = ((Span[]) rows.get(table))[row]; span != null; span = span.next) {
            text += span.start + ".." + span.end + ":" + span.pieceIndex + " ";
        }
        return text.trim();
    }
    
    private static void add(SpanTable table, int start, int end, int piece, int row) {
        table.addSpan((short) start, (short) end, (short) piece, row);
    }
    
    @Test
    public void joinsTouchingSpansOfOnePiece() throws Exception {
        SpanTable table = new SpanTable();
        add(table, 10, 19, 0, 5);
        // Column 20 follows 19, so the two spans touch and join into 10..25. Adding 5..9 then
        // joins from the left.
        add(table, 20, 25, 0, 5);
        assertEquals("10..25:0", row(table, 5));
        add(table, 5, 9, 0, 5);
        assertEquals("5..25:0", row(table, 5));
        // 26..30 touches 25 but uses piece 1, so it stays separate. 40..45 uses piece 0 but leaves
        // a gap, so it stays separate too.
        add(table, 26, 30, 1, 5);
        add(table, 40, 45, 0, 5);
        assertEquals("40..45:0 26..30:1 5..25:0", row(table, 5));
        
        // A bridge joins all three, whichever neighbour is found first.
        add(table, 10, 19, 0, 100);
        add(table, 30, 39, 0, 100);
        add(table, 20, 29, 0, 100);
        assertEquals("10..39:0", row(table, 100));
        add(table, 30, 39, 0, 101);
        add(table, 10, 19, 0, 101);
        add(table, 20, 29, 0, 101);
        assertEquals("10..39:0", row(table, 101));
        
        table.clear();
        assertEquals("", row(table, 5) + row(table, 100) + row(table, 101));
        Arrays.fill(Renderer.frameBuffer, 0);
        // An empty table writes no pixel.
        table.drawAll(0, 0, 0, 32 << 16);
        assertTrue(Arrays.stream(Renderer.frameBuffer).allMatch(pixel -> pixel == 0));
    }
    
    @Test
    public void drawsCeilingAndFloorFromLevelPieces() {
        Piece[] pieces = {new Piece(), new Piece()};
        pieces[1].upperTexture = new Texture(new int[] {0xFF204080}, 1);
        pieces[1].lowerTexture = new Texture(new int[] {0xFF406080}, 1);
        pieces[1].upperShade = 256;
        pieces[1].lowerShade = 128;
        // drawAll takes each span's textures from Renderer.level's pieces by pieceIndex.
        Renderer.level = new Board(1, new TileStrip[0], new Tile[0], pieces);
        SpanTable table = new SpanTable();
        add(table, 5, 9, 1, 70);
        add(table, 20, 21, 1, 71);
        Arrays.fill(Renderer.frameBuffer, 0);
        table.drawAll(0, 0, 0, 32 << 16);
        for (int i = 0; i < Renderer.frameBuffer.length; i++) {
            int column = i % 128;
            int row = i / 128;
            // Row 70 is above the horizon and uses the upper texture at shade 256, unchanged. Row
            // 71 uses the lower texture at shade 128, which halves each channel: 0x40, 0x60 and
            // 0x80 become 0x20, 0x30 and 0x40.
            int expected = row == 70 && column >= 5 && column <= 9 ? 0xFF204080 : row == 71 && column >= 20 && column <= 21 ? 0xFF203040 : 0;
            assertEquals(expected, Renderer.frameBuffer[i], "row " + row + " column " + column);
        }
    }
    
    @Test
    public void moveOfOneTexelShowsTheOtherColour() {
        int[] twoColours = {0xFFFF0000, 0xFF0000FF};
        // At angle 0, sin is 0 and cos is 65536, so x is viewX plus the distance. Moving viewX by
        // 1 << 16 shifts x by one texel and flips u between 0 and 1 in the 2-wide texture. Which
        // colour comes first depends on the distance, so either order passes.
        Renderer.drawSpan(64, 64, 100, twoColours, 2, 0, 0, 0, 0, 256, 32 << 16);
        int before = Renderer.frameBuffer[100 * 128 + 64];
        Renderer.drawSpan(64, 64, 100, twoColours, 2, 0, 1 << 16, 0, 0, 256, 32 << 16);
        int after = Renderer.frameBuffer[100 * 128 + 64];
        assertTrue(before == twoColours[0] && after == twoColours[1] || before == twoColours[1] && after == twoColours[0]);
    }
}
