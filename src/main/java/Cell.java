/*
 * Keeps one drawable object's state: a list of frame bytes with matching flag bytes, game
 * counters, and a depth projection with screen offset and extent values. The constructor sets
 * starting energy and state by type, reading per-difficulty tables for types 3001 to 3006.
 * register files the cell in the board strip at its sheet's column and row. project divides the
 * projection numerator and size by the depth held in projection.denominator. projectOffset and
 * projectExtent then turn offset and extent into screen values with that same depth, so offset and
 * extent must be set first.
 */
import java.util.Vector;

public final class Cell {
    
    public Sheet sheet;
    public int type;
    public int subtype;
    /**
     * frames and frameFlags are parallel: addFrame appends to both together, so position i in one
     * belongs with position i in the other.
     */
    private Vector frames;
    private Vector frameFlags;
    /**
     * May point outside the frame list; currentFrame and currentFrameFlag then return 0 instead of
     * failing.
     */
    public int frameIndex;
    public int energy;
    public int counter;
    public int state;
    public Fraction projection;
    public int size;
    public Point offset;
    public Point extent;
    public int offsetX;
    public int offsetY;
    public int extentX;
    public int extentY;
    
    public Cell(Sheet sheet, int index, int type, int subtype) {
        this.sheet = sheet;
        projection = new Fraction(0, 0);
        this.type = type;
        this.subtype = subtype;
        frames = new Vector();
        frameFlags = new Vector();
        frameIndex = 0;
        size = 0;
        offset = null;
        extent = null;
        offsetX = 0;
        offsetY = 0;
        extentX = 0;
        extentY = 0;
        energy = 0;
        counter = 0;
        // Types not listed below keep -1; types 10, 12 and 3001 to 3006 start at 0.
        state = -1;
        switch (type) {
            case 10:
            case 12:
                state = 0;
                break;

            case 3001:
                // Energy is read once, at the difficulty in force when the cell is built; a later
                // change of difficulty does not alter it.
                energy = Game.energy3001[Renderer.difficulty];
                state = 0;
                break;

            case 3002:
                energy = Game.energy3002[Renderer.difficulty];
                state = 0;
                break;

            case 3003:
                energy = Game.energy3003[Renderer.difficulty];
                state = 0;
                break;

            case 3004:
                energy = Game.energy3004[Renderer.difficulty];
                state = 0;
                break;

            case 3005:
                energy = Game.energy3005[Renderer.difficulty];
                state = 0;
                break;

            case 3006:
                energy = Game.energy3006[Renderer.difficulty];
                state = 0;
                break;
        }
    }
    
    /**
     * Unlike energy, the scale is looked up on every call, so it follows the current difficulty;
     * any type outside 3001 to 3006 gets 65536.
     */
    public final int getScale() {
        switch (type) {
            case 3001:
                return Game.scale3001[Renderer.difficulty];
            
            case 3002:
                return Game.scale3002[Renderer.difficulty];
            
            case 3003:
                return Game.scale3003[Renderer.difficulty];
            
            case 3004:
                return Game.scale3004[Renderer.difficulty];
            
            case 3005:
                return Game.scale3005[Renderer.difficulty];
            
            case 3006:
                return Game.scale3006[Renderer.difficulty];
        }
        return 65536;
    }
    
    public final void register(Board board) {
        // Needs sheet to be non-null.
        board.getStrip(sheet.column, sheet.row).addCell(this);
    }
    
    public final byte currentFrame() {
        if (frameIndex > -1 && frameIndex < frames.size()) {
            return ((Byte) frames.elementAt(frameIndex)).byteValue();
        }
        return 0;
    }
    
    public final byte currentFrameFlag() {
        if (frameIndex > -1 && frameIndex < frameFlags.size()) {
            return ((Byte) frameFlags.elementAt(frameIndex)).byteValue();
        }
        return 0;
    }
    
    public final void addFrame(byte frame, byte flag) {
        frames.addElement(new Byte(frame));
        frameFlags.addElement(new Byte(flag));
    }
    
    public final boolean isNearerThan(Cell other) {
        // A smaller denominator counts as nearer; equal denominators return false, so neither cell
        // is nearer than the other.
        if (projection.denominator < other.projection.denominator) {
            return true;
        }
        return false;
    }
    
    // Divides position and size by depth; fails when the depth is not positive.
    public final boolean project() {
        if (projection.denominator > 0) {
            // Overwrites the numerator and size in place, so a second call divides the already
            // projected values again.
            projection.numerator = FixedMath.div(projection.numerator, projection.denominator) << 6;
            size = FixedMath.div(size, projection.denominator) << 6;
            return true;
        }
        return false;
    }
    
    public final void projectOffset() {
        // Needs offset to be non-null; subtracting 131072 before the arithmetic shift by 18 shifts
        // the result down by half a step, and negative values round toward negative infinity.
        offsetX = FixedMath.div(offset.x << 16, projection.denominator) * 64 - 131072 >> 18;
        offsetY = FixedMath.div(offset.y << 16, projection.denominator) * 64 - 131072 >> 18;
    }
    
    public final void projectExtent() {
        // Adding 65536 (half of 1 << 17) before the shift by 17 rounds to the nearest whole value.
        extentX = FixedMath.div(extent.x << 16, projection.denominator) * 64 + 65536 >> 17;
        extentY = FixedMath.div(extent.y << 16, projection.denominator) * 64 + 65536 >> 17;
    }
}
