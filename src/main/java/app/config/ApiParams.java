package app.config;

public class ApiParams {

    /**
     * The item of the page on show, taken from the itemId parameter of the URL the web view loads.
     */
    public static String itemId;
}
