package jet;

/**
 * Product identity, read from the "resource/logoResource" bundle (the key itself when absent).
 */
public class logoResource
{
    public static String ProductName = Resource.getMessage("ProductName", "resource/logoResource");
}
