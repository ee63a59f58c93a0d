// Columns start to end of one row, inclusive, drawn with one piece; next links the row's list.
public final class Span {
    
    public short start;
    public short end;
    public short pieceIndex;
    public Span next;
    
    public Span(short start, short end, short pieceIndex) {
        this.start = start;
        this.end = end;
        this.pieceIndex = pieceIndex;
    }
}
