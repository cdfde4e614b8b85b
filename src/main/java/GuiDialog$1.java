/**
 * Declares an empty package-private class with no fields or methods.
 */
class GuiDialog$1 {}
