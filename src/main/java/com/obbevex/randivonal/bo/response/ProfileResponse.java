/*
 * Pairs a ProfileUserparams with HistoryParams and answers three yes/no questions from values in
 * kapcsolatparams.tulajdonsagok, each true when its value is non-zero.
 */
package com.obbevex.randivonal.bo.response;

public class ProfileResponse extends BasicResponse {

    public final ProfileUserparams userparams;
    public final HistoryParams kapcsolatparams;

    public ProfileResponse(ProfileUserparams userparams, HistoryParams kapcsolatparams) {
        this.userparams = userparams;
        this.kapcsolatparams = kapcsolatparams;
    }

    /**
     * Reads kapcsolatparams.tulajdonsagok without checks, so both must be non-null;
     * isConnectionExist tests exactly that.
     */
    public boolean isSeen() {
        return kapcsolatparams.tulajdonsagok.remlattamdatum2011 != 0;
    }

    public boolean isFavouritedMe() {
        return kapcsolatparams.tulajdonsagok.remkedvencdatum != 0;
    }

    public boolean isFavouritedByMe() {
        return kapcsolatparams.tulajdonsagok.kedvencdatum != 0;
    }

    public boolean isConnectionExist() {
        return kapcsolatparams != null && kapcsolatparams.tulajdonsagok != null;
    }
}
