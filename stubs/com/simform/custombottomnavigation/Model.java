package com.simform.custombottomnavigation;

/** Stand-in for SSCustomBottomNavigation's Model: one tab (icon, destination, id, title and badge string resources). */
public class Model {
    final int icon;
    final int destinationId;
    final int id;
    final int title;
    final int count;

    public Model(int icon, int destinationId, int id, int title, int count) {
        this.icon = icon;
        this.destinationId = destinationId;
        this.id = id;
        this.title = title;
        this.count = count;
    }

    public int getDestinationId() {
        return destinationId;
    }
}
