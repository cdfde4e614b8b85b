/**
 * Declares an empty package-private class with no fields or methods.
 */
class GuiEkstraFrame$1 {}
