/*
 * Holds one image path and a boolean that isSame returns unchanged.
 */
package com.obbevex.randivonal.bo.response;

public class PersonalImage {

    private boolean azonos;
    private String path;

    public String getPath() {
        return path;
    }

    public boolean isSame() {
        return azonos;
    }
}
