/*
 * Holds optional notification settings as nullable Integers, where null means the setting is left
 * out. isChanged reports whether any setting was filled in.
 */
package com.obbevex.randivonal.bo.request;

public class SettingsRequest extends OnlyTokenRequest {

    // Üzenet értesítések

    public Integer elevel;
    public Integer elevel_mobil;

    /**
     * Most settings come in pairs, a base field and a _mobil field, and each is set independently.
     */
    public Integer randijoylatott;
    public Integer randijoylatott_mobil;

    public Integer randijoykedvenc;
    public Integer randijoykedvenc_mobil;

    public Integer randijoypontozott;
    public Integer randijoypontozott_mobil;

    // Alkalmi értesítések

    public Integer alkalmi2008;
    public Integer alkalmi2008_mobil;

    // Kedvenceim valamelyike kedvel

    public Integer kedvencednektetszel;
    public Integer kedvencednektetszel_mobil;

    public Integer eegyezes;
    public Integer eegyezes_mobil;

    // Kapcsolatok napi összesítője levélben

    public Integer level_kapcsnapiossz;

    // Ajánlott tag értesítés

    public Integer ajanlottag_mobil;

    // Üzenet továbbítása levélben

    public Integer uzenettovabbitaslevelbe;

    /**
     * Ha true, azt jelenti hogy megváltoztak a beállítások
     *
     * @return módosult e a beállítás
     */
    public boolean isChanged() {
        // Only null-ness is tested, so a value of 0 still counts as a change. A fresh instance,
        // with every field null, returns false.
        if (elevel != null)
            return true;
        if (elevel_mobil != null)
            return true;
        if (randijoylatott != null)
            return true;
        if (randijoylatott_mobil != null)
            return true;
        if (randijoykedvenc != null)
            return true;
        if (randijoykedvenc_mobil != null)
            return true;
        if (randijoypontozott != null)
            return true;
        if (randijoypontozott_mobil != null)
            return true;
        if (alkalmi2008 != null)
            return true;
        if (alkalmi2008_mobil != null)
            return true;
        if (kedvencednektetszel != null)
            return true;
        if (kedvencednektetszel_mobil != null)
            return true;
        if (eegyezes != null)
            return true;
        if (eegyezes_mobil != null)
            return true;
        if (level_kapcsnapiossz != null)
            return true;
        if (ajanlottag_mobil != null)
            return true;
        if (uzenettovabbitaslevelbe != null)
            return true;

        // Reached only when all seventeen fields are null. A new field must also be checked above,
        // or a request that sets only that field reports no change.
        return false;
    }
}
