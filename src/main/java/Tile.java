/**
 * Links one board tile to the Piece that gives its ceiling and floor.
 */
public final class Tile {
    
    private Piece piece;
    
    public Tile(Piece piece) {
        this.piece = piece;
    }
    
    public final Piece getPiece() {
        return piece;
    }
}
