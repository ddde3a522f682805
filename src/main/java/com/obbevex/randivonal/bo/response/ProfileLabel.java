/*
 * Immutable pair of a text and a boolean flag, both set once in the constructor.
 */
package com.obbevex.randivonal.bo.response;

public class ProfileLabel {
    public final String szoveg;
    public final boolean azonos;

    public ProfileLabel(String szoveg, boolean azonos) {
        this.szoveg = szoveg;
        this.azonos = azonos;
    }
}
