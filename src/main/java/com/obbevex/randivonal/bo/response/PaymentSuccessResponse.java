/*
 * Payment result with nullable Integer flags, an id and a message; isInProgress folds two of the
 * flags into one answer.
 */
package com.obbevex.randivonal.bo.response;

public class PaymentSuccessResponse extends BasicResponse {

    private Integer cvid;
    private Integer sikeres;
    private Integer folyamatban;
    private Integer ujraprobal;

    private String szoveg;

    public Integer getCvid() {
        return cvid;
    }

    public String getMessage() {
        return szoveg;
    }

    public Integer getSuccess() {
        return sikeres;
    }

    /**
     * True if either folyamatban or ujraprobal is exactly 1, and a null flag counts as unset. For
     * example, null and 1 gives true, while 0 and null gives false.
     */
    public boolean isInProgress() {
        return (folyamatban != null && folyamatban == 1) || (ujraprobal != null && ujraprobal == 1);
    }
}
