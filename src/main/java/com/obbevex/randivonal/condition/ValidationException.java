/*
 * A checked Throwable that carries an integer code, which is 0 until setCode is called.
 */
package com.obbevex.randivonal.condition;

public class ValidationException extends Throwable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
