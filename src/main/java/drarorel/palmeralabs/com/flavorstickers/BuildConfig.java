package drarorel.palmeralabs.com.flavorstickers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.palmeralabs.carnival_masks_stickers";
    public static final String BUILD_TYPE = "app_carnival_masks_release";
    public static final String FLAVOR = "app_carnival_masks";
    public static final int VERSION_CODE = 48;
    public static final String VERSION_NAME = "19.7";
    public static final String admob_app_id = "ca-app-pub-0000000000000000~0000000000";
    public static final String in_app_no_ads_sku = "no_ads";
    public static final String pk_r = "BAQADIQo0C5kl+EkC9105N+tDG8I63pR8zWI6JMkAdQlferfWFx5o6lLot6q1E/K9XM82dnpnGeTkBRLz7FKIotx4xZdG8ae/VhWcW3cAry2cJg3k+wxhCjZLTzWfHsG8iyW2xL3bwzXAKFNsio9wQqJjSazvXY+wY5LrrvZKimfahq/p3kd/5/4nSPXRXboB7sGOvTVHWeZ69bDZ9MGjUTOO11MptcZ77agR3f+9kTlLLH3WHc99ng8c2feDAS5B8ZVsJbM0D/f0t3FGMstbJGEvFq6wpEm8N0OqhEyHfR5IB87Bz+MeywqfNp4B2u/8UVNQ399FvnLid6py7sFyl5hwRuzAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    public static final String pk_r_p = "BAQADIQo0C5kl+EkC9105N+tDG8I63pR8zWI6JMkAdQlferfWFx5o6lLot6q1E/K9XM82dnpnGeTkBRLz7FKIotx4xZdG8ae/VhWcW3cAry2cJg3k+wxhCjZLTzWfHsG8iyW2xL3bwzXAKFNsio9wQqJjSazvXY+wY5LrrvZKimfahq/p3kd/5/4nSPXRpAlMerAXboB7sGOvTVHWeZ69bDZ9MGjUTOO11MptcZ77agR3f+9kTlLLH3WHc99ng8c2feDAS5B8ZVsJbM0D/f0t3FGMstbJGEvFq6wpEm8N0OqhEyHfR5IB87Bz+MeywqfNp4B2u/8UVNQ399FvnLid6py7sFyl5hwRuzAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    public static final boolean mostrar_anuncios = true;
}
