/*
 * Holds one feature page's title, drawable name and premium-only flag, fixed at construction and
 * read by the pager adapter.
 */
package com.obbevex.randivonal.ui.subscription.feature;

public class FeaturePage {
    public final String title;
    public final String imageName;
    public final boolean premiumOnly;

    public FeaturePage(String title, String imageName, boolean premiumOnly) {
        this.title = title;
        this.imageName = imageName;
        this.premiumOnly = premiumOnly;
    }
}
