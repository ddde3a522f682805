/*
 * Holds two counts, ujlevelekszama and ujesemenyekszama, which are final and set once through the
 * constructor.
 */
package com.obbevex.randivonal.bo.response;

public class UpdateResponse extends BasicResponse {

	public final int ujlevelekszama;
	public final int ujesemenyekszama;

	public UpdateResponse(int ujlevelekszama, int ujesemenyekszama) {
		this.ujlevelekszama = ujlevelekszama;
		this.ujesemenyekszama = ujesemenyekszama;
	}

}
