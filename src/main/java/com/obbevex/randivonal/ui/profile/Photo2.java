package com.obbevex.randivonal.ui.profile;

public class Photo2 {
	public final int id;
	public final String url;
	public final String baseName;
	public final boolean original;

	public String getThumbnailUrl() {
		// Non-original photos derive the thumbnail from baseName, e.g. "abc" gives "abc_t.jpg".
		return original ? url : baseName + "_t.jpg";
	}

	private Photo2(PhotoBuilder builder) {
		id = builder.id;
		url = builder.url;
		baseName = builder.baseName;
		original = builder.original;
	}

	/**
	 * There is no validation. Unset fields keep Java defaults (0, null, false).
	 */
	public static final class PhotoBuilder {
		private int id;
		private String url;
		private String baseName;
		private boolean original;

		public PhotoBuilder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Photo2 build() {
			return new Photo2(this);
		}

		public PhotoBuilder setOriginal(boolean original) {
			this.original = original;
			return this;
		}

		public PhotoBuilder setBaseName(String baseName) {
			this.baseName = baseName;
			return this;
		}

		public PhotoBuilder setId(int id) {
			this.id = id;
			return this;
		}
	}
}
