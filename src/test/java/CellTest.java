/*
 * Checks Cell against the Game tables, board registration, its frame list, depth order and
 * projection. Starting energy and scale come from the shared static Renderer.difficulty, so tests
 * set it before building cells.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public final class CellTest {
    
    /**
     * Row i belongs to type 3001 + i, with one column per difficulty.
     */
    private static final int[][] ENERGY = {Game.energy3001, Game.energy3002, Game.energy3003, Game.energy3004, Game.energy3005, Game.energy3006};
    private static final int[][] SCALE = {Game.scale3001, Game.scale3002, Game.scale3003, Game.scale3004, Game.scale3005, Game.scale3006};
    
    @Test
    public void startsByType() {
        // Difficulty 2 selects the third column, for example 200 for type 3003.
        Renderer.difficulty = 2;
        assertEquals(0, new Cell(null, 0, 10, 0).state);
        assertEquals(0, new Cell(null, 0, 12, 0).state);
        for (int i = 0; i < 6; i++) {
            Cell cell = new Cell(null, 0, 3001 + i, 0);
            assertEquals(0, cell.state);
            assertEquals(ENERGY[i][2], cell.energy);
        }
        // A type past 3006 starts in state -1 with no energy. Types 10 and 12 start in state 0.
        Cell other = new Cell(null, 0, 3007, 0);
        assertEquals(-1, other.state);
        assertEquals(0, other.energy);
    }
    
    @Test
    public void scaleFollowsTypeAndDifficulty() {
        Renderer.difficulty = 1;
        for (int i = 0; i < 6; i++) {
            assertEquals(SCALE[i][1], new Cell(null, 0, 3001 + i, 0).getScale());
        }
        // Type 10 has no scale table and keeps full size, 65536.
        assertEquals(65536, new Cell(null, 0, 10, 0).getScale());
    }
    
    @Test
    public void registersOnItsStripOnly() {
        TileStrip[] strips = new TileStrip[4];
        for (int i = 0; i < 4; i++) {
            strips[i] = new TileStrip((short) 0, (short) 0);
        }
        // With two columns, Sheet(1, 0) maps to index 0 * 2 + 1 = 1, and the other three strips
        // stay empty.
        Board board = new Board(2, strips, new Tile[0], new Piece[0]);
        Cell cell = new Cell(new Sheet(1, 0), 0, 10, 0);
        cell.register(board);
        assertSame(cell, strips[1].cells.elementAt(0));
        assertEquals(1, strips[1].cells.size());
        assertTrue(strips[0].cells.isEmpty() && strips[2].cells.isEmpty() && strips[3].cells.isEmpty());
        strips[1].clearCells();
        assertTrue(strips[1].cells.isEmpty());
    }
    
    @Test
    public void framesFollowFrameIndex() {
        Cell cell = new Cell(null, 0, 10, 0);
        cell.addFrame((byte) 5, (byte) 1);
        cell.addFrame((byte) 7, (byte) 2);
        // frameIndex 1 picks the frame from the second addFrame call.
        cell.frameIndex = 1;
        assertEquals(7, cell.currentFrame());
        assertEquals(2, cell.currentFrameFlag());
        cell.frameIndex = 2;
        // Index 2 is past the two frames, and like -1 it gives 0 for both frame and flag.
        assertEquals(0, cell.currentFrame());
        assertEquals(0, cell.currentFrameFlag());
        cell.frameIndex = -1;
        assertEquals(0, cell.currentFrame());
        assertEquals(0, cell.currentFrameFlag());
    }
    
    @Test
    public void smallerDepthIsNearer() {
        Cell near = new Cell(null, 0, 10, 0);
        Cell far = new Cell(null, 0, 10, 0);
        // Depth is projection.denominator. The smaller depth is nearer, and a cell is never nearer
        // than itself.
        near.projection.denominator = 1 << 16;
        far.projection.denominator = 2 << 16;
        assertTrue(near.isNearerThan(far));
        assertFalse(far.isNearerThan(near));
        assertFalse(near.isNearerThan(near));
    }
    
    @Test
    public void projectsByDepth() {
        Cell cell = new Cell(null, 0, 10, 0);
        // This is 6 over depth 2, with size 4.
        cell.projection = new Fraction(6 << 16, 2 << 16);
        cell.size = 4 << 16;
        assertTrue(cell.project());
        // Quotients 3 and 2, times 64.
        assertEquals(192 << 16, cell.projection.numerator);
        assertEquals(128 << 16, cell.size);
        
        cell.projection.denominator = 16 << 16;
        cell.offset = new Point(2, 6);
        cell.extent = new Point(2, 6);
        cell.projectOffset();
        cell.projectExtent();
        // q = 8192 and 24576: offsets floor(q / 4096 - 0.5), extents floor(q / 2048 + 0.5).
        assertEquals(1, cell.offsetX);
        assertEquals(5, cell.offsetY);
        assertEquals(4, cell.extentX);
        assertEquals(12, cell.extentY);
        
        // A zero or negative depth makes project return false and leave the numerator and size as
        // they were. Size is still 128 from the first projection.
        for (int depth : new int[] {0, -1}) {
            cell.projection = new Fraction(6 << 16, depth);
            assertFalse(cell.project());
            assertEquals(6 << 16, cell.projection.numerator);
            assertEquals(128 << 16, cell.size);
        }
    }
}
