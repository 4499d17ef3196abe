/*
 * An empty style object: build returns a fresh instance with no settings, and
 * PartyTemplateView.setStyles ignores it.
 */
package com.welvanor.showty.showty_nativeAdTemplates;

/**
 * Style of a PartyTemplateView. The screens use the defaults of the template layouts.
 */
public class NativeTemplateStyle {

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
