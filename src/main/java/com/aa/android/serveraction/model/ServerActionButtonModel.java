package com.aa.android.serveraction.model;

import java.util.List;

/**
 * A button of a server action alert: its id is its position in the alert's button list, style is
 * the server's style name, and actions run when it is tapped.
 */
public class ServerActionButtonModel {

    private final int id;
    private final String title;
    private final String style;
    private final List<ServerActionModel> actions;

    public ServerActionButtonModel(int id, String title, String style, List<ServerActionModel> actions) {
        this.id = id;
        this.title = title;
        this.style = style;
        this.actions = actions;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public List<ServerActionModel> getActions() {
        return actions;
    }
}
