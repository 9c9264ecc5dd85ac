package app.screens;

/** Marks the screen that takes the remote's keys before the views do (the player). */
public interface ItemLabelProviderRef extends common.KeyEventHandler {
}
