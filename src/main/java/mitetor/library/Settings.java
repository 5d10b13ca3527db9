/*
 * Gathers game-wide constants together with checks and filters for names, passwords and text that
 * users supply.
 */
package mitetor.library;

public final class Settings
{
    public static final boolean TEST = false;
    public static final byte    Version                 = 44;
    public static final int     MapSize                 = 80;
    public static final int     SolX                    = 39;
    public static final int     SolY                    = 39;
    public static final short   EarthEntityID           = 0;
    public static final int     ServerPort              = 32040;
    public static final int     EarthJumpBDCost         = 2;
    /**
     * 3,600,000 × 3 evaluates to 10,800,000.
     */
    public static final int     AsteroidDepleteTime     = 3600000 * 3;
    /**
     * 60,000 × 60 × 24 × 7 evaluates to 604,800,000, still below Integer.MAX_VALUE, so the int
     * product does not overflow.
     */
    public static final int     JumpGateDecayTime       = 60000 * 60 * 24 * 7;
    public static final int     ExploreBonus            = 50;
    public static final int     CorpHQJumpBDCost        = 5;
    public static final int     UpgradeCost             = 100;
    public static final int     ScanCost                = 100;
    public static final int     CorporationEstablishCost= 25000;
    public static final int     CorpBankBuyRequirement  = 40000;
    
    public static final String  MotdFile                = "http://game-files.example/motd.txt";
    public static final String  IpFile                  = "http://game-files.example/ip.txt";    
    
    /**
     * isNameValid compares these against whole names only, ignoring case.
     */
    public static final String[] BadNameList = new String[]
    {
        "PURGED",
        "CON",   
        "PRN",   
        "AUX",   
        "NUL",   
        "COM1",
        "COM2",
        "COM3",
        "COM4",
        "COM5",
        "COM6",
        "COM7",
        "COM8",
        "COM9",
        "LPT1",
        "LPT2",
        "LPT3",
        "LPT4",
        "LPT5",
        "LPT6",
        "LPT7",
        "LPT8",
        "LPT9"
    } ;
    
    public static final boolean isNameValid(String name)
    {
        // Accepts 1 to 12 characters and rejects exact, case-insensitive matches in BadNameList.
        // "com1" fails, while "COM10" or "console" passes. The characters themselves are not
        // checked here.
        if(name == null || name.length() == 0 || name.length() > 12)
            return false;
        
        for(String s : BadNameList)
        {
            if(name.equalsIgnoreCase(s))
                return false;
        }
        
        return true;
    }
    
    public static final boolean isPasswordValid(String name)
    {
        // Only the length is tested, from 1 to 16 characters.
        if(name == null || name.length() < 1 || name.length() > 16)
            return false;
        
        return true;
    }
    
    //this strips names to alphanumeric with spaces
    public static final String stripAlphaNumericWithSpaces(String text)
    {                  
        // Throws NullPointerException on null text, like the other two strip methods; "Ann-Lee 2!"
        // becomes "AnnLee 2".
        return text.replaceAll("[^a-zA-Z0-9 ]", "");
    }
    
    //this strips names to alphanumeric only
    public static final String stripAlphaNumericWithoutSpaces(String text)
    {                  
        return text.replaceAll("[^a-zA-Z0-9]", "");
    }
    
    //this strips text to alphanumerics, spaces and common punctuation
    public static final String stripStandard(String text)
    {                  
        // The hyphen is escaped so it counts as a literal inside the class rather than forming a
        // range. Characters outside the set, such as tabs or accented letters, are removed.
        return text.replaceAll("[^a-zA-Z0-9,.?!$%&*()\\-_+=/':;@ ]", "");
    }
}
