/*
 * Carries profile text edits as immutable public fields on an OnlyTokenRequest subtype. Instances
 * come only from the nested Builder. You set values with name, motto, about and mate, or with the
 * four-argument constructor, then call build, which copies the builder's current values. Any field
 * that was never set stays null.
 */
package com.obbevex.randivonal.bo.request;

public class AboutRequest extends OnlyTokenRequest {
    public final String kereszt;
    public final String bemutatkozasf;
    public final String bemutatkozas;
    public final String pelkepzeles;

    private AboutRequest(Builder builder) {
        kereszt = builder.kereszt;
        bemutatkozasf = builder.bemutatkozasf;
        bemutatkozas = builder.bemutatkozas;
        pelkepzeles = builder.pelkepzeles;
    }

    /**
     * Each setter returns the builder itself so calls can be chained. The builder stays usable
     * after build, and each build call captures the values held at that moment.
     */
    public static final class Builder {
        private String kereszt;
        private String bemutatkozasf;
        private String bemutatkozas;
        private String pelkepzeles;

        public Builder() {
        }

        public Builder(String kereszt, String bemutatkozasf, String bemutatkozas, String pelkepzeles) {
            this.kereszt = kereszt;
            this.bemutatkozasf = bemutatkozasf;
            this.bemutatkozas = bemutatkozas;
            this.pelkepzeles = pelkepzeles;
        }

        public Builder name(String kereszt) {
            this.kereszt = kereszt;
            return this;
        }

        public Builder motto(String bemutatkozasf) {
            this.bemutatkozasf = bemutatkozasf;
            return this;
        }

        public Builder about(String bemutatkozas) {
            this.bemutatkozas = bemutatkozas;
            return this;
        }

        public Builder mate(String pelkepzeles) {
            this.pelkepzeles = pelkepzeles;
            return this;
        }

        public AboutRequest build() {
            return new AboutRequest(this);
        }
    }
}
