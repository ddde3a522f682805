/*
 * An immutable photo record of sex, blurred URL, base name and private flag, assembled through the
 * nested builder. Each builder setter returns the builder for chaining, and build() copies the
 * current values into a new instance. A private photo's thumbnail is its blurred URL.
 */
package com.obbevex.randivonal.ui.profile;

public class Photo2 {
	public final int sex;
	public final String blurredUrl;
	public final String baseName;
	public final boolean isPrivate;

	public String getThumbnailUrl() {
		// Public photos derive the thumbnail from baseName, e.g. "abc" gives "abc_t.jpg".
		return isPrivate ? blurredUrl : baseName + "_t.jpg";
	}

	/**
	 * Copies each builder field once, so setters called on the builder afterwards do not affect a
	 * Photo2 that was already built.
	 */
	private Photo2(PhotoBuilder builder) {
		sex = builder.sex;
		blurredUrl = builder.blurredUrl;
		baseName = builder.baseName;
		isPrivate = builder.isPrivate;
	}

	/**
	 * Setters that are never called leave Java defaults: sex 0, both strings null and private
	 * false. build() may be called repeatedly, and each call yields a separate Photo2.
	 */
	public static final class PhotoBuilder {
		private int sex;
		private String blurredUrl;
		private String baseName;
		private boolean isPrivate;

		public PhotoBuilder setBlurredUrl(String blurredUrl) {
			this.blurredUrl = blurredUrl;
			return this;
		}

		public Photo2 build() {
			return new Photo2(this);
		}

		public PhotoBuilder setPrivate(boolean isPrivate) {
			this.isPrivate = isPrivate;
			return this;
		}

		public PhotoBuilder setBaseName(String baseName) {
			this.baseName = baseName;
			return this;
		}

		public PhotoBuilder setSex(int sex) {
			this.sex = sex;
			return this;
		}
	}
}
