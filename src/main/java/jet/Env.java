/*
 * Keeps process-wide static settings for the report engine: the home directory, the folders
 * derived from it, the temporary directory, and helpers that classify report files by extension.
 * checkEnv is the main entry. It resolves the home through checkRptHome: first the argument, then
 * system properties, then a classpath search in getReportHome. It then reads bin/report.ini under
 * that home and fills the remaining path fields, most of them ending in File.separator. setRoot
 * instead derives every folder from one root without reading the ini file. Only checkEnv is
 * synchronized. The file-name helpers map extensions, including double ones such as .odf.xml, to
 * type codes and back.
 */
package jet;

import com.mirevo.util.JRLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import jet.util.AsciiProperties;
import jet.util.TempFile;

public class Env
{
    /**
     * True when the lower-cased os.name contains any of the listed Unix-family markers, Linux and
     * the BSDs included, and false on every other system; the static block below sets it once at
     * class load.
     */
    public static boolean isSolaris = false;

    static
    {
        String osname = System.getProperty("os.name").toLowerCase();
        isSolaris = osname.indexOf("solaris") >= 0 || osname.indexOf("linux") >= 0
                || osname.indexOf("sun") >= 0 || osname.indexOf("hp-ux") >= 0
                || osname.indexOf("svr4") >= 0 || osname.indexOf("aix") >= 0
                || osname.indexOf("bsd") >= 0 || osname.indexOf("irix") >= 0
                || osname.indexOf("osf1") >= 0;
    }
    /**
     * System property that checkRptHome tries first for the home directory; install.root and
     * monitor.home below are its second and third fallbacks.
     */
    public
        static final String homePathProperty = "reporthome";
    public
        static final String installroot = "install.root";
    public
        static final String monitorRoot = "monitor.home";
    /**
     * Settings file that checkEnv reads from the bin folder under the home; getReportHome also
     * searches the classpath for bin/report.ini.
     */
    public
        static final String reportini = "report.ini";
    
    /**
     * getReportHome accepts a home found on the classpath only when this file resolves to the same
     * folder prefix as report.ini.
     */
    protected
        static final String dataFileName = "jslc.dat";
    protected
        static final String updateFileName = "update.log";
    protected
        static final String updateConfFileName = "update.inf";
    /**
     * Keys that checkEnv looks up in report.ini, each naming one setting such as the temp or
     * template folder.
     */
    public
        static final String tempPathString = "tempPath";

    public
        static final String templatePathString = "templatePath";
    public
        static final String stylePathString = "stylePath";
    public
        static final String gisinfoPathString = "gisinfoPath";

    public
        static final String helpPathString = "helpPath";
    public
        static final String binPathString = "bin";
    public
        static final String fontPathString = "font";

    public
        static final String browserPathString = "browserPath";
    public
        static final String dmPathString = "dmPath";
    public
        static final String REG_CLASS_STRING = "RegisterDialogIntf";
    public
        static final String alwaysShowDMRecordString = "alwaysShowDMRecord";
    public
        static final String xsdFileString = "XSD_FILE";
    /**
     * The extension helpers compare these against lower-cased names, so they must stay lower case
     * to match.
     */
    public
        static final String JetFileExtension = ".cls";
    public
        static final String WebRptFileExtension = ".wls";
    public
        static final String LCObjFileExtension = ".lc";
    public
        static final String TplFileExtension = ".jcls";
    public
        static final String CatFileExtension = ".cat";
    public
        static final String JetTextFileExtension = ".rpt";
    public
        static final String UniveserseFileExtension = ".unv";
    public
        static final String rptSchemaExt = ".xsd";
    public
        static final String catSchemaExt = ".csd";
    public
        static final String xmlExt = ".xml";
    public
        static final String xmlPreJoinExtension = ".pre.xml";
    public
        static final String xmlCatFileExtension = ".cat.xml";
    public
        static final String xmlClsFileExtension = ".cls.xml";
    public
        static final String xmlAclExt = ".acl.xml";
    public
        static final String xmlOdfFileExt = ".odf.xml";

    public
        static final String SELFRPT = ".clx";
    public
        static final String preJoinFileExt = ".pre";
    public
        static final String odfFileExt = ".odf";
    public
        static final String VAFileExtension = ".va";

    public
        static final String ReportXSD = "Report.xsd";

    // holds the temporary path
    private
        static String ProductName;
    /**
     * Filled by checkEnv or setRoot; templatePath is kept once set, while checkEnv re-reads the
     * style, gisinfo and help folders on every call.
     */
    public static String templatePath;
    public
        static String stylePath;
    public
        static String gisinfoPath;
    public
        static String helpPath;
    public
        static String binPath;

    /**
     * originalHomePath keeps the path as given and homePath its canonical form; once checkRptHome
     * appends a separator, both hold the same string.
     */
    public static String originalHomePath;
    public static String homePath;

    public static String firstCat = null;

    public static String libPath;

    /**
     * Equals homePath unless the MultiUser system property is "true", in which case checkEnv
     * points it at user.home.
     */
    public static String userPath;
    public static String browserPath;
    public static String dmPath;
    public static String regClass;
    public static boolean alwaysShowDMRecord;
    public static String xsdFile;

    public static String fontPath;

    /**
     * Type codes used by getFileName's switch and returned by getFileType; getFileType maps all
     * three report extensions to REPORT and never returns 3, 4 or 5.
     */
    public static final int CATALOG = 1;     // "catalog"
    public static final int PREJOIN = 2;     // "prejoin"
    public static final int CLSREPORT = 3;   // "report"
    public static final int RPTREPORT = 4;   // "report"
    public static final int SELCONTAINRPT = 5;   // "report"
    public static final int REPORT = 6;   // "report"
    public static final int ODF = 7;   // "odf"
    public static final int LCOBJ = 8;   // "lcobj"
    public static final int WEBREPORT = 9;
    public static final int VAREPORT = 10; // eVA

    /**
     * Threshold for ifHighJVM5: main version 1 with minor version 5.
     */
    public static final int MainVersion1_5 = 1;
    public static final int MinorVersion1_5 = 5;

    /**
     * Both are computed once at class load from the running JVM's java.version.
     */
    public static String currentJvmVersion = System.getProperty("java.version");
    public static boolean ifHighJVM5 = ifHighJVM5(currentJvmVersion);

    public static final String STYLETREE_FILE_EXTENSION = "_stl.xml";
    public static final String STYLEGROUP_FILE_EXTENSION = "_stl.xsd";
    public static final String WLSD_EXT = ".wsld";

    /**
     * "1.5.0" gives main 1 and minor 5, so true; "1.4.2" gives false; "17.0.15" gives main 17, so true.
     */
    public static boolean ifHighJVM5(final String version) {
        int mainVersion = getMainVersion(version);
        if (mainVersion > MainVersion1_5) {
            return true;
        } else if (mainVersion == MainVersion1_5) {
            return getMinorVersion(version) >= MinorVersion1_5 ? true : false;
        } else {
            return false;
        }
    }

    /**
     * Reads the leading number: "1.5.0" gives 1, "17.0.15" gives 17.
     */
    public static int getMainVersion(final String version) {
        return Integer.parseInt(version.split("\\D")[0]);
    }

    /**
     * Reads the single character at index 2, so "1.5.0" gives 5; ifHighJVM5 calls it only when the
     * main version is 1.
     */
    public static int getMinorVersion(final String version) {
        return Integer.parseInt(version.substring(2, 3));
    }

    /**
     * Sets homePath, then derives binPath, libPath and a default fontPath from it, returning null
     * on success or a message when no home is found. A non-null argument wins; otherwise the
     * reporthome, install.root and monitor.home properties are tried in turn, then getReportHome.
     * Because homePath is static, a value left by an earlier call skips install.root, monitor.home
     * and the classpath search.
     */
    public static String checkRptHome(final String HomePath)
    {
        // Only logs when the JVM fails the is116 check; setup continues either way.
        if (!is116() && JRLog.isTrace(6))
        {
            JRLog.trace(6,"JDK Version \nJava 1.1.6 or above is required.");
        }
        if (HomePath == null)
        {
            String s = System.getProperty(homePathProperty);
            if (s != null)
            {
                try
                {
                	originalHomePath = s;
                    homePath = new File(originalHomePath).getCanonicalPath();
                }
                catch (IOException ioexception)
                {
                    if (JRLog.isError(3))
                        JRLog.error(3, ioexception);
                }
            }
            if (homePath == null)
            {
            	// detect "install.root"
            	s = System.getProperty(installroot);
            	if(s != null){
                    try
                    {
                    	originalHomePath = s;
                        homePath = new File(originalHomePath).getCanonicalPath();
                    }
                    catch (IOException ioexception)
                    {
                        if (JRLog.isError(3))
                            JRLog.error(3, ioexception);
                    }
                }
            }
        	// detect "monitor.home"
            if (homePath == null)
            {
            	s = System.getProperty(monitorRoot);
            	if(s != null){
                    try
                    {
                    	originalHomePath = s;
                        homePath = new File(originalHomePath).getCanonicalPath();
                    }
                    catch (IOException ioexception)
                    {
                        if (JRLog.isError(3))
                            JRLog.error(3, ioexception);
                    }
                }
            }
            // A blank home counts as missing, and the classpath search runs last; for example, a
            // report.ini found at /opt/rpt/bin/report.ini yields "/opt/rpt/".
            if (homePath == null || homePath.trim().length() == 0)
            {
            	homePath = getReportHome();
                originalHomePath = homePath;
            }
            if (homePath == null)
                return logoResource.ProductName + " system properties have not been defined yet. \nTry \"java -D"
                    + homePathProperty + "=path ...\"";
        }
        else
        {
            try
            {
            	originalHomePath = HomePath;
                homePath = new File(originalHomePath).getCanonicalPath();
            }
            catch (IOException ioexception1)
            {
                if (JRLog.isError(3))
                    JRLog.error(3, ioexception1);
            }
        }

        // Every derived path below is built by plain concatenation, so homePath must end in the
        // separator: "/opt/rpt" becomes "/opt/rpt/" and binPath becomes "/opt/rpt/bin/".
        if (!homePath.endsWith(File.separator))
        {
            homePath += File.separator;
            originalHomePath = homePath;
        }

        binPath = homePath + binPathString + File.separator;
        libPath = homePath + "lib" + File.separator;

        // A font path set earlier through setFontPath is kept.
        if (Env.fontPath == null) {
            Env.fontPath = homePath + fontPathString + File.separator;
        }

        return null;
    }

    // set once the temporary path has been assigned explicitly
    private static boolean SEDU = false;

    /**
     * Returns checkRptHome's message unchanged if it fails; otherwise reads
     * homePath/bin/report.ini, fills the remaining settings and returns null. Any exception while
     * reading or applying the ini file, the temp-directory probe included, is logged and turned
     * into a message naming the ini path.
     */
    public static synchronized String checkEnv(String s)
    {
        String s4 = checkRptHome(s);
        if(s4 != null)
            return s4;
        
        String s1 = homePath + "bin" + File.separator + reportini;
        try
        {
            FileInputStream fileinputstream = new FileInputStream(s1);
            AsciiProperties asciiproperties = new AsciiProperties();
            try {
                asciiproperties.load(fileinputstream);
            } finally {
                fileinputstream.close();
            }
            // SEDU stays false until setTemporaryPath runs, so the first call takes tempPath from
            // the ini. setTemporaryPath itself sets SEDU, so later calls keep the current temp
            // path as long as it is non-empty.
            if (!SEDU || getTemporaryPath() == null || getTemporaryPath().length() == 0) {
                setTemporaryPath(asciiproperties.getProperty(tempPathString));
            }
            // A missing or empty setting means homePath + "temp".
            if (getTemporaryPath() == null || getTemporaryPath().trim().equals(""))
            	setTemporaryPath(homePath + "temp");
            if (!getTemporaryPath().endsWith(File.separator))
            	setTemporaryPath(getTemporaryPath() + File.separator);
            // mkdir creates only the last level of the path; the probe file created and deleted
            // just below is what exercises the directory.
            File tf = new File(ReportEnv.getTemporaryPath());
            if (!tf.isDirectory())
            {
                tf.mkdir();
            }
            // temp directory test
            new TempFile(getTemporaryPath(), "test").createTempFile().delete();
            // Unlike the other folders, templatePath is left alone once set, so a value from
            // setRoot or an earlier call survives.
            if (templatePath == null) {
                templatePath = asciiproperties.getProperty(templatePathString);
                if (templatePath == null || templatePath.trim().equals(""))
                    templatePath = homePath + "template";
                if (!templatePath.endsWith(File.separator))
                    templatePath = templatePath + File.separator;
            }
            stylePath = asciiproperties.getProperty(stylePathString);
            if (stylePath == null || stylePath.trim().length() == 0)
                stylePath = homePath + "style";
            if (!stylePath.endsWith(File.separator))
                stylePath = stylePath + File.separator;
            gisinfoPath = asciiproperties.getProperty(gisinfoPathString);
            if (gisinfoPath == null || gisinfoPath.trim().length() == 0)
                gisinfoPath = homePath + "gisinfo";
            if (!gisinfoPath.endsWith(File.separator))
                gisinfoPath = gisinfoPath + File.separator;
            helpPath = asciiproperties.getProperty(helpPathString);

            if (helpPath == null || helpPath.trim().equals(""))
                helpPath = homePath + "help";
            if (!helpPath.endsWith(File.separator))
                helpPath = helpPath + File.separator;
			// Taken as written, with no default and no separator added; it stays null when the key
			// is absent.
			browserPath = asciiproperties.getProperty(browserPathString);
            dmPath = asciiproperties.getProperty(dmPathString);
            // A non-blank dmPath gets a trailing separator; otherwise it defaults to homePath +
            // "dm/".
            if (dmPath != null && dmPath.trim().length() > 0) {
                if (!dmPath.endsWith(File.separator)) {
                    dmPath += File.separator;
                }
            } else {
                dmPath = homePath + "dm" + File.separator;
            }
            regClass = asciiproperties.getProperty(REG_CLASS_STRING);
            // Boolean.valueOf is true only for "true" in any letter case, so a missing key means
            // false.
            alwaysShowDMRecord = Boolean.valueOf(asciiproperties.getProperty(alwaysShowDMRecordString)).booleanValue();
            // XSD_FILE overrides the schema location; otherwise Report.xsd in the template folder
            // is used, for example /opt/rpt/template/Report.xsd.
            String xfp = asciiproperties.getProperty(xsdFileString);
            if (xfp == null || xfp.length() == 0) {
                xsdFile = templatePath + ReportXSD;
            } else {
                xsdFile = xfp;
            }
            userPath = homePath;

            if ("true".equalsIgnoreCase(System.getProperty("MultiUser"))) {
                userPath = System.getProperty("user.home");

                if (!userPath.endsWith(File.separator)) {
                    userPath = userPath + File.separator;
                }
            }

            return null;
        }
        catch(Exception e)
        {
            JRLog.error(1,1205001,new String[]{s1},e);
        }
        // Reached only through the catch, after the failure has been logged.
        return s1 + " is corrupted. Make sure it's in correct format.";
    }

    /**
     * Writes the value as given, with no separator added, into the field that backs
     * getTemporaryPath, and sets SEDU so that checkEnv keeps a non-empty value instead of reading
     * tempPath from report.ini.
     */
    public static void setTemporaryPath(String tempPath) {
        ProductName = tempPath;
        SEDU = true;
    }
    /**
     * Stored as given; unlike the default in checkEnv, no separator is appended.
     */
    public static void setDataManagerPath(String dmPath) {
        Env.dmPath = dmPath;
    }

    static {
        // Runs after the field initializers above it, so the temp path starts as java.io.tmpdir.
        // It leaves SEDU false, so checkEnv still takes tempPath from report.ini.
        if (getTemporaryPath() == null)
            ProductName = System.getProperty("java.io.tmpdir");
    }

	/**
	 * Sets every folder directly under root without reading report.ini: "/opt/rpt" yields
	 * /opt/rpt/temp/, /opt/rpt/template/, /opt/rpt/bin/ and so on. Only homePath is canonicalized.
	 * The temp path is written directly, so SEDU is not changed, and fontPath, userPath and the
	 * ini-only settings are left as they were.
	 */
	public static void setRoot(String root) {
		if (!root.endsWith(File.separator))
			root += File.separator;

		ProductName = root + "temp" + File.separator;
		templatePath = root + "template" + File.separator;
		stylePath = root + "style" + File.separator;
		helpPath = root + "help" + File.separator;
		binPath = root + "bin" + File.separator;
		gisinfoPath = root + "gisinfo" + File.separator;

		try {
			originalHomePath = root;
			homePath = new File(originalHomePath).getCanonicalPath();
			if (!homePath.endsWith(File.separator))
				homePath += File.separator;
		} catch (IOException ioexception1) {
			// If canonicalization fails, the upper-cased root becomes the home.
			homePath = root.toUpperCase();
			originalHomePath = homePath;
		}
		libPath = root + "lib" + File.separator;
		dmPath = root + "dm" + File.separator;
		xsdFile = templatePath + ReportXSD;
	}

    /**
     * Compares version strings lexicographically, not numerically. For "17.0.1", the second
     * character '.' sorts before '7', so "1.1.6" is less and the result is true; Microsoft JVMs
     * only need "1.1".
     */
    public static boolean is116()
    {
        String s = System.getProperty("java.version");
        String s1 = System.getProperty("java.vendor");
        String s2 = null;
        if(s1.lastIndexOf("Microsoft") == -1)
            s2 = "1.1.6";
        else
            s2 = "1.1";
        // return false means that version 1.1.6 is above this jvm (JDK).
        return s2.compareTo(s) <= 0;
    }

    // returns the base file name only when the name ends with ".xml"
    public static String getXMLFileName(String fileName, int fileType)
    {
        if(fileName.toLowerCase().endsWith(xmlExt))
            return getFileName(fileName, fileType);
        else
            return null;
    }
    // supports double extensions such as *.odf.xml
    public static String getFileExt(String s)
    {
        int i = -1;
        String fileExt = null;

        // For a name ending in .xml, the search looks for the dot before the .xml so the whole
        // double extension is returned: "a.odf.xml" gives ".odf.xml". "a.xml" has no earlier dot
        // and falls through to give ".xml"; a name with no dot gives null.
        if(s.toLowerCase().endsWith(xmlExt)){
            i = s.substring(0,s.length() - xmlExt.length()).lastIndexOf('.');
            if(i > -1){
                fileExt = s.substring(i);
            }
        }
        if(fileExt == null){
            i = s.lastIndexOf('.');
            if(i > -1){
                fileExt = s.substring(i);
            }
        }

        return fileExt;
    }
    /*
     * Strips a trailing ".xml" and then the extension belonging to the given
     * file type. Returns null if the name doesn't carry that extension.
     */
    public static String getFileName(String s, int fileType)
    {
        String fileSep = null;
        String s1 = null;
        // Codes 3 and 6 share .cls; a code outside 1 to 10 leaves fileSep null.
        switch(fileType)
        {
        case 1:
            fileSep = CatFileExtension;
            break;

        case 2:
            fileSep = preJoinFileExt;
            break;

        case 3:
        case 6:
            fileSep = JetFileExtension;
            break;

        case 4:
            fileSep = JetTextFileExtension;
            break;

        case 5:
            fileSep = SELFRPT;
            break;
        case 7: // odf
            fileSep = odfFileExt;
            break;
        case 8: // lcobj
            fileSep = LCObjFileExtension;
            break;
        case 9:
            fileSep = WebRptFileExtension;
            break;
        case 10: // eVA
            fileSep= VAFileExtension;
        default:
            break;
        }

        // The .xml suffix is stripped first, so "sales.cat.xml" with type 1 becomes "sales.cat"
        // and then "sales".
        if(s.toLowerCase().endsWith(".xml"))
            s = s.substring(0, s.length() - xmlExt.length());
        if(fileSep != null)
        {
            if(s.toLowerCase().endsWith(fileSep))
            {
                s1 = s.substring(0, s.length() - fileSep.length());
            } else
            if(fileType == 6 && (s.toLowerCase().endsWith(SELFRPT) || s.toLowerCase().endsWith(JetTextFileExtension)))
            {
                // Type 6 also accepts .clx and .rpt names, cutting at the last dot: "q.rpt" gives
                // "q".
                int j = s.lastIndexOf('.');
                s1 = s.substring(0, j);
            }
        } else
        if(JRLog.isError(3))
            JRLog.error(3, new IllegalArgumentException("Unkown file type :" + fileType));

        // Null when the name lacks the expected extension or the type is unknown; an unknown type
        // is only logged, never thrown.
        return s1;
    }

    public static String delXMLExt(String s)
    {
        String s1 = s;
        if(s.toLowerCase().endsWith(".xml"))
            s1 = s.substring(0, s.length() - xmlExt.length());
        return s1;
    }

    // handles a trailing ".xml" such as in *.odf.xml
    public static int getFileType(String s)
    {
        String s1 = s;
        int i = 0;
        if(s1.toLowerCase().endsWith(".xml"))
            s1 = s1.substring(0, s1.length() - xmlExt.length());

        // With .xml already stripped, "r.cls.xml" is read as "r.cls" and yields ".cls".
        String s2 = getFileExt(s1);

        if(s2 != null && s2.length() > 0)
        {
            s2 = s2.toLowerCase();
            // .cls, .clx and .rpt all map to 6, while a missing or unrecognised extension leaves
            // 0.
            if(s2.equals(CatFileExtension))
                i = 1;
            else
            if(s2.equals(SELFRPT) || s2.equals(JetTextFileExtension) || s2.equals(JetFileExtension))
                i = 6;
            else if (s2.equals(WebRptFileExtension))
                i = WEBREPORT;
            else
            if(s2.equals(preJoinFileExt))
                i = 2;
            else if(s2.equals(odfFileExt))
                i = 7;
            else if(s2.equals(LCObjFileExtension))
                i = 8;
			else if(s2.equals(VAFileExtension))
				i = 10;
        }

        return i;
    }

    /**
     * Exists only to give getFilePath an object whose class loader is asked for resources.
     */
    private static class ResourceLoader{}

    public static String getFilePath(final String fileName) {
        // Resolves fileName against that loader's classpath; a missing resource gives null.
        URL url = resourceLoader.getClass().getClassLoader().getResource(fileName);
        String filePath = null;
        if (url != null) {
            filePath = url.getPath();
        }
        return filePath;
    }

    private static final ResourceLoader resourceLoader = new ResourceLoader();

    /**
     * Returns homePath once it is known. Otherwise it looks for bin/report.ini and bin/jslc.dat on
     * the classpath and returns their shared prefix before "bin" when both match:
     * /opt/rpt/bin/report.ini gives "/opt/rpt/". If either file is missing or the prefixes differ,
     * it returns null.
     */
    public static String getReportHome() {
        if (homePath != null) {
            return homePath;
        }

        String home = null;
        String iniFilePath = getFilePath(binPathString + File.separator + reportini);
        if (iniFilePath != null) {
            // indexOf finds the first "bin" in the path, so the prefix ends at that occurrence.
            home = iniFilePath.substring(0, iniFilePath.indexOf(binPathString));

            String datFilePath = getFilePath(binPathString + File.separator + dataFileName);
            if (datFilePath != null) {
                datFilePath = datFilePath.substring(0, datFilePath.indexOf(binPathString));
                if (!datFilePath.equals(home)) {
                    home = null;
                }
            } else {
                home = null;
            }
        }

        return home;
    }

    public static String getFontPath() {
        // Builds the default lazily once homePath is known and stays null before that.
        if (fontPath == null && homePath != null) {
            fontPath = homePath + fontPathString + File.separator;
        }
        return fontPath;
    }

    public static void setFontPath(final String fontPath) {
        Env.fontPath = fontPath;
    }

    /**
     * Returns whatever setTemporaryPath, setRoot, checkEnv or the static block last stored.
     */
    public static String getTemporaryPath() {
        return ProductName;
    }
}
