package com.evnovo.apps;

public final class DrawableIds {
}
