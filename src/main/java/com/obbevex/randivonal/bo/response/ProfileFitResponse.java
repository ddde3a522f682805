/*
 * Holds two string-to-int maps and two counters from which getProgress derives a percentage.
 */
package com.obbevex.randivonal.bo.response;

import java.util.HashMap;

public class ProfileFitResponse extends BasicResponse {

    public final HashMap<String, Integer> megftomb;
    public final HashMap<String, Integer> nemfelelmegftomb;

    private int ctr;
    private int ctrmegf;

    public ProfileFitResponse(HashMap<String, Integer> megftomb, HashMap<String, Integer> nemfelelmegftomb) {
        this.megftomb = megftomb;
        this.nemfelelmegftomb = nemfelelmegftomb;
    }

    /**
     * A ctr of zero gives 100. Otherwise the result is ctrmegf divided by ctr times 100,
     * truncated, so 2 of 3 gives 66.
     */
    public int getProgress() {
        return ctr == 0 ? 100 : (int) ((float) ctrmegf / (float) ctr * 100f);
    }
}
