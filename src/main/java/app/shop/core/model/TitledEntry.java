package app.shop.core.model;

/** An entry that the server names by id, with its title. */
public interface TitledEntry {
    int getId();

    String getTitle();
}
