/**
 * Holds a numerator over a denominator; Cell keeps its projection in one.
 */
public final class Fraction {
    
    public int numerator;
    public int denominator;
    
    public Fraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }
}
