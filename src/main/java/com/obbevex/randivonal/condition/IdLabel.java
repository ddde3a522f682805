/*
 * An immutable pair of an integer id and its display label.
 */
package com.obbevex.randivonal.condition;

public class IdLabel {
    public final int id;
    public final String label;

    public IdLabel(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
