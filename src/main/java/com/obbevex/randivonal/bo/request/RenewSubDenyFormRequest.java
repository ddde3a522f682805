/*
 * Collects form answers as boxed Integers, so each answer may be null as well as a number. The
 * fields are public and can still be changed after construction.
 */
package com.obbevex.randivonal.bo.request;

public class RenewSubDenyFormRequest extends OnlyTokenRequest {

    /**
     * Megtalált valakit
     */
    public Integer ok_megtalalt;

    public Integer ok_megtalalt_randi;

    public Integer ok_keveslev;

    /**
     * nincsenek a felhasználóhoz illő tagok
     */
    public Integer ok_nincsenek;

    /**
     * túl drága
     */
    public Integer ok_draga;

    public Integer ok_megujul;

    /**
     * csak egy próba volt
     */
    public Integer ok_proba;

    /**
     * nem azt kapta, amit várt
     */
    public Integer ok_nemazt;

    /**
     * egyéb
     */
    public Integer ok_egyebs;

    /**
     * egyéb
     */
    public Integer ok_egyeb;

    /**
     * Újra előfizetne-e
     */
    public Integer ujraelofizet;

    /**
     * All eleven parameters share the Integer type, so passing them in the wrong order still
     * compiles and silently sets the wrong fields. The argument order must match the field list
     * exactly, ending with ujraelofizet.
     */
    public RenewSubDenyFormRequest(Integer ok_megtalalt, Integer ok_megtalalt_randi, Integer ok_keveslev, Integer ok_nincsenek, Integer ok_draga, Integer ok_megujul, Integer ok_proba, Integer ok_nemazt, Integer ok_egyebs, Integer ok_egyeb, Integer ujraelofizet) {
        this.ok_megtalalt = ok_megtalalt;
        this.ok_megtalalt_randi = ok_megtalalt_randi;
        this.ok_keveslev = ok_keveslev;
        this.ok_nincsenek = ok_nincsenek;
        this.ok_draga = ok_draga;
        this.ok_megujul = ok_megujul;
        this.ok_proba = ok_proba;
        this.ok_nemazt = ok_nemazt;
        this.ok_egyebs = ok_egyebs;
        this.ok_egyeb = ok_egyeb;
        this.ujraelofizet = ujraelofizet;
    }
}
