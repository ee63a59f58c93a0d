// Where a thing stands on the board: the strip it is registered on.
public final class Sheet {
    
    public int column;
    public int row;
    
    public Sheet(int column, int row) {
        this.column = column;
        this.row = row;
    }
}
