/**
 * Holds 143 rows, each a singly linked list of horizontal spans tagged with a piece index, and
 * draws them all as textured spans. addSpan either grows an existing span of the same piece that
 * touches the new one end to end, or adds a new span at the head of the row. drawAll passes each
 * span to Renderer.drawSpan with the texture and shade of its piece. clear moves every span onto a
 * free list that addSpan draws from before it allocates, so the table has to be cleared between
 * uses or spans pile up.
 */
public final class SpanTable {
    
    /**
     * Indexed by screen row; addSpan's row must be from 0 to 142.
     */
    private Span[] rows;
    // Spans no longer in use, kept for reuse.
    private Span freeList;
    
    public SpanTable() {
        rows = new Span[143];
        clear();
    }
    
    // Returns every span to the free list and empties all rows.
    public final void clear() {
        Span span;
        for (int i = 0; i < 143; i++) {
            if (rows[i] != null) {
                span = rows[i];
                // Finds the tail so the whole row list can be put in front of the free list in a
                // single link.
                while (span.next != null) {
                    span = span.next;
                }
                span.next = freeList;
                freeList = rows[i];
            }
            rows[i] = null;
        }
    }
    
    // Adds a span to a row, joining it with adjacent spans of the same piece.
    public final void addSpan(short start, short end, short pieceIndex, int row) {
        Span span = rows[row];
        while (span != null) {
            if (span.pieceIndex == pieceIndex) {
                // Only exact adjacency joins; overlapping spans of one piece stay separate. For
                // example, with 10..19 stored, adding 20..25 gives 10..25, and if 26..30 of the
                // same piece also exists it is absorbed into 10..30 and recycled.
                if (span.end == start - 1) {
                    span.end = end;
                    Span other = rows[row];
                    Span prev = null;
                    while (other != null) {
                        if (other.pieceIndex == pieceIndex && other.start == end + 1) {
                            span.end = other.end;
                            if (prev == null) {
                                rows[row] = other.next;
                            } else {
                                prev.next = other.next;
                            }
                            other.next = freeList;
                            freeList = other;
                            return;
                        }
                        prev = other;
                        other = other.next;
                    }
                    // Only the first touching span is extended; the new range is never stored as a
                    // span of its own.
                    return;
                } else if (span.start == end + 1) {
                    span.start = start;
                    Span other = rows[row];
                    Span prev = null;
                    while (other != null) {
                        // For example, with 30..40 stored, adding 20..29 gives 20..40, and a
                        // stored 10..19 of the same piece is then absorbed into 10..40.
                        if (other.pieceIndex == pieceIndex && other.end == start - 1) {
                            span.start = other.start;
                            if (prev == null) {
                                rows[row] = other.next;
                            } else {
                                prev.next = other.next;
                            }
                            other.next = freeList;
                            freeList = other;
                            return;
                        }
                        prev = other;
                        other = other.next;
                    }
                    return;
                }
            }
            span = span.next;
        }
        // No touching span was found: reuse a free span if there is one, else allocate. Head
        // insertion leaves each row in reverse order of addition.
        if (freeList != null) {
            span = freeList;
            freeList = freeList.next;
            span.start = start;
            span.end = end;
            span.pieceIndex = pieceIndex;
        } else {
            span = new Span(start, end, pieceIndex);
        }
        span.next = rows[row];
        rows[row] = span;
    }
    
    // The first 71 rows draw with the upper texture, the rest with the lower one.
    public final void drawAll(int viewX, int viewY, int viewAngle, int viewHeight) {
        Span span;
        for (int row = 0; row < 71; row++) {
            span = rows[row];
            while (span != null) {
                Piece piece = Renderer.level.pieces[span.pieceIndex];
                Renderer.drawSpan(span.start, span.end, row, piece.upperTexture.pixels, piece.upperTexture.width, piece.textureOffset, viewX, viewY, viewAngle, piece.upperShade, viewHeight);
                span = span.next;
            }
        }
        // Rows 71 to 142 use the lower texture and lower shade.
        for (int row = 71; row < 143; row++) {
            span = rows[row];
            while (span != null) {
                Piece piece = Renderer.level.pieces[span.pieceIndex];
                Renderer.drawSpan(span.start, span.end, row, piece.lowerTexture.pixels, piece.lowerTexture.width, piece.textureOffset, viewX, viewY, viewAngle, piece.lowerShade, viewHeight);
                span = span.next;
            }
        }
    }
}
