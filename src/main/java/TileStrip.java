/*
 * Groups a run of board tiles, from firstTile for tileCount tiles, with the cells registered to
 * it. The static clip arrays hold per-column bounds that all strips share. loadTiles must run
 * before getFirstPiece or getFlags, since both read tiles[0].
 */
import java.util.Vector;

public final class TileStrip {
    
    /**
     * Both counts are read as unsigned through & 0xFFFF, so values up to 65535 work.
     */
    private short tileCount;
    private short firstTile;
    // Per-column clip bounds for the 128 screen columns.
    public static short[] clipTop;
    public static short[] clipBottom;
    public Tile[] tiles;
    public Vector cells;
    public boolean[] flags;
    
    public TileStrip(short tileCount, short firstTile) {
        this.tileCount = tileCount;
        this.firstTile = firstTile;
        cells = new Vector();
    }
    
    // True once every column's bottom bound has reached its top bound.
    public static boolean allColumnsClosed() {
        for (int i = 0; i < 128; i++) {
            // A column stays open while its bottom bound is below its top bound.
            if (clipBottom[i] < clipTop[i]) {
                return false;
            }
        }
        return true;
    }
    
    public static void initArrays() {
        // Allocated only on the first call; every later call resets the shared arrays to bottom 0
        // and top 142, opening all columns.
        if (clipBottom == null) {
            clipBottom = new short[128];
            clipTop = new short[128];
        }
        for (int i = 0; i < 128; i++) {
            clipBottom[i] = 0;
            clipTop[i] = 142;
        }
    }
    
    public final Piece getFirstPiece() {
        return tiles[0].getPiece();
    }
    
    public final void clearCells() {
        cells.removeAllElements();
    }
    
    public final void addCell(Cell cell) {
        cells.addElement(cell);
    }
    
    public final void loadTiles(Board board) {
        tiles = new Tile[tileCount & 0xFFFF];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = board.tiles[(firstTile & 0xFFFF) + i];
        }
    }
    
    public final boolean[] getFlags() {
        // Keeps a reference to the first piece's own flags array in the field, so changes through
        // either one show in both.
        flags = tiles[0].getPiece().flags;
        return flags;
    }
}
