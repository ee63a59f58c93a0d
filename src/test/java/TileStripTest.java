/*
 * Checks TileStrip's shared static clip arrays and how a strip loads its tiles from a Board.
 * initArrays resets those arrays, so the test calls it before and after changing them.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public final class TileStripTest {
    
    @Test
    public void columnsCloseOnlyWhenAllBoundsMeet() {
        TileStrip.initArrays();
        assertFalse(TileStrip.allColumnsClosed());
        // This closes columns 0 to 126 by setting bottom equal to top, which leaves column 127
        // open.
        for (int i = 0; i < 127; i++) {
            TileStrip.clipBottom[i] = TileStrip.clipTop[i];
        }
        assertFalse(TileStrip.allColumnsClosed());
        // Setting column 127's bottom to 143, the frame's row count, closes the last column.
        TileStrip.clipBottom[127] = 143;
        assertTrue(TileStrip.allColumnsClosed());
        TileStrip.initArrays();
        assertFalse(TileStrip.allColumnsClosed());
    }
    
    @Test
    public void loadsItsTilesFromTheBoard() {
        Piece piece = new Piece();
        piece.flags = new boolean[] {true, false};
        // A first tile past 32767 is read as unsigned.
        Tile[] tiles = new Tile[40003];
        tiles[40000] = new Tile(new Piece());
        tiles[40001] = new Tile(piece);
        tiles[40002] = new Tile(new Piece());
        // Two tiles from index 40001 give tiles 40001 and 40002. The first piece and its flags
        // come from tile 40001.
        TileStrip strip = new TileStrip((short) 2, (short) 40001);
        strip.loadTiles(new Board(1, new TileStrip[] {strip}, tiles, new Piece[0]));
        assertArrayEquals(new Tile[] {tiles[40001], tiles[40002]}, strip.tiles);
        assertSame(piece, strip.getFirstPiece());
        assertSame(piece.flags, strip.getFlags());
    }
}
