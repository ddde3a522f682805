package com.obbevex.randivonal.ui.settings;

/**
 * Marks the settings screen as a view; declares no methods of its own.
 */
public interface SettingsView extends g.a.a.a_2.a_3 {
}
