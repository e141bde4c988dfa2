package app.ui.theme.impl;

import app.ui.theme.CategoryRepository;

/** The default look helper. */
public final class UiHelper implements CategoryRepository {
}
