package com.app.viewmodel;

/**
 * EventBus message: the emoji picker should be shown (the user asked to pick more emojis).
 */
public final class EmojiShowEvent {
}
