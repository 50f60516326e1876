package app.property

/** Supertype of Matchable; declares nothing of its own. */
public interface LocaleProvider
