package unnamed;

public class UrlUtils {

    public static String concat(String first, String second) {
        return first + second;
    }
}
