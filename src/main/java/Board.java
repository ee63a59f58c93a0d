public final class Board {
    
    public Tile[] tiles;
    public Piece[] pieces;
    // The strips form a grid kept row by row, columns strips to a row.
    private int columns;
    private TileStrip[] strips;
    
    public Board(int columns, TileStrip[] strips, Tile[] tiles, Piece[] pieces) {
        this.columns = columns;
        this.strips = strips;
        this.tiles = tiles;
        this.pieces = pieces;
    }
    
    public final TileStrip getStrip(int column, int row) {
        return strips[row * columns + column];
    }
}
