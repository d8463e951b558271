import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of the Maven build (run by antrun in phase process-sources with
 * Java's source launcher: java android-build/AndroidRes.java BASEDIR BUILD_DIR FRAMEWORK_RES_APK
 * NAMESPACE MIN_SDK TARGET_SDK [EXTRA_PACKAGES]); EXTRA_PACKAGES, colon-separated, get a copy of the app R.
 *
 * 0. target/android/AndroidManifest.xml: src/main/AndroidManifest.xml with package=NAMESPACE
 *    and <uses-sdk> added where missing (Gradle kept them in build.gradle) and
 *    ${applicationId} replaced; no merge with the AARs' manifests.
 * 1. Every AAR that maven-dependency-plugin copied to target/aar/{main,test}: its classes.jar
 *    (and libs/*.jar) go into target/classes or target/test-classes; a main AAR's res/ goes to
 *    target/android/res/NAME (minus what aapt 1 cannot link, see Filter), its assets/ to
 *    target/android/assets. Test-scope AARs add their res too.
 * 2. aapt package: src/main/res first, then the AARs' res, against the API 29 framework-res.apk
 *    of Debian's android-framework-res: target/android/resources.ap_ (resources.arsc, compiled
 *    XML, assets), R.java for the app and R.txt; then R.java for each AAR package with the
 *    symbols of its own R.txt and the IDs from the app's R.txt.
 * 3. target/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidRes {
    static Path base, out, work;
    static Set<String> frameworkAttrs = new HashSet<>();
    static Set<String> navGraphs = new TreeSet<>();
    static Map<String, Set<String>> frameworkRes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        out = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2], namespace = args[3], minSdk = args[4], targetSdk = args[5];
        String extraPackages = args.length > 6 ? args[6].trim() : "";
        work = out.resolve("android");
        Path gen = out.resolve("generated-sources/r");
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work.resolve("assets"));
        Files.createDirectories(gen);
        if (!Files.isRegularFile(Paths.get(framework))) {
            throw new IllegalStateException(framework + " missing: apt-get install aapt android-framework-res");
        }
        readFramework(framework);

        Path manifest = work.resolve("AndroidManifest.xml");
        String mf = new String(Files.readAllBytes(base.resolve("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8)
                .replace("${applicationId}", namespace);
        if (!mf.matches("(?s).*<manifest[^>]*\\spackage=.*")) mf = mf.replaceFirst("<manifest", "<manifest package=\"" + namespace + "\"");
        if (!mf.contains("<uses-sdk")) mf = mf.replaceFirst("(<manifest[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\""
                + minSdk + "\" android:targetSdkVersion=\"" + targetSdk + "\"/>");
        write(manifest, mf.getBytes(StandardCharsets.UTF_8));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework));
        // res sets in priority order (aapt 1: the first -S wins): the app, then the AARs
        Map<String, Map<String, byte[]>> resSets = new LinkedHashMap<>();
        Map<String, byte[]> appRes = new TreeMap<>();
        Path appResDir = base.resolve("src/main/res");
        if (Files.isDirectory(appResDir)) {
            try (Stream<Path> s = Files.walk(appResDir)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    appRes.put(appResDir.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
                }
            }
        }
        resSets.put("app", appRes);
        Map<String, List<String>> librarySymbols = new TreeMap<>(); // package -> lines of its R.txt
        for (String scope : List.of("main", "test")) {
            Path dir = out.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = out.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Map<String, byte[]> res = new TreeMap<>();
                String symbols = "";
                String pkg = null;
                try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unzip(new ZipInputStream(zin), classes);
                        } else if (n.equals("AndroidManifest.xml")) {
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zin.readAllBytes(), StandardCharsets.UTF_8));
                            if (m.find()) pkg = m.group(1);
                        } else if (n.equals("R.txt")) {
                            symbols = new String(zin.readAllBytes(), StandardCharsets.UTF_8);
                        } else if (n.startsWith("res/")) {
                            res.put(n.substring(4), zin.readAllBytes());
                        } else if (scope.equals("main") && n.startsWith("assets/")) {
                            write(work.resolve(n), zin.readAllBytes());
                        }
                    }
                }
                if (!res.isEmpty()) resSets.put(name, res);
                if (!symbols.isBlank() && pkg != null) {
                    librarySymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(List.of(symbols.split("\n")));
                }
            }
        }
        Filter filter = new Filter(resSets.values());
        for (Map.Entry<String, Map<String, byte[]>> set : resSets.entrySet()) {
            Path dir = work.resolve("res").resolve(set.getKey());
            for (Map.Entry<String, byte[]> e : set.getValue().entrySet()) {
                byte[] data = filter.apply(e.getKey(), e.getValue());
                // aapt 1 knows no navigation type: a graph is linked as res/xml and R gets R.navigation beside R.xml
                String key = e.getKey().startsWith("navigation/") ? "xml/" + e.getKey().substring(11) : e.getKey();
                if (!key.equals(e.getKey())) navGraphs.add(key.substring(4, key.length() - 4));
                if (data != null) write(dir.resolve(key), data);
            }
            Files.createDirectories(dir);
            cmd.addAll(List.of("-S", dir.toString()));
        }
        // after all sets: the android_X attrs that the rewritten styleables name
        write(work.resolve("res/app/values/zz_android_compat_attrs.xml"), filter.compatAttrs());
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) copyTree(assets, work.resolve("assets"));
        if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", extraPackages));
        cmd.addAll(List.of("-A", work.resolve("assets").toString(), "-J", gen.toString(),
                "-F", work.resolve("resources.ap_").toString(), "--output-text-symbols", work.toString()));
        System.out.println("[android-res] " + librarySymbols.size() + " library R packages, "
                + filter.dropped + " resource files or items dropped or rewritten for aapt 1 (API 29)");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        addNavigationR(gen, navGraphs);
        writeLibraryRs(work.resolve("R.txt"), librarySymbols, gen);

        Path props = out.resolve("test-classes/com/android/tools/test_config.properties");
        write(props, ("android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_") + "\n").getBytes(StandardCharsets.UTF_8));
    }

    /** In each R.java that aapt wrote, a class navigation holding the xml ids of the navigation graphs. */
    static void addNavigationR(Path gen, Set<String> graphs) throws IOException {
        if (graphs.isEmpty()) return;
        List<Path> rs;
        try (Stream<Path> s = Files.walk(gen)) {
            rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        Pattern entry = Pattern.compile("public static final int ([A-Za-z0-9_]+)=(0x[0-9a-f]+);");
        for (Path r : rs) {
            String src = new String(Files.readAllBytes(r), StandardCharsets.UTF_8);
            int start = src.indexOf("public static final class xml {");
            if (start < 0) continue;
            StringBuilder nav = new StringBuilder("public static final class navigation {\n");
            Matcher m = entry.matcher(src.substring(start, src.indexOf('}', start)));
            while (m.find()) {
                if (graphs.contains(m.group(1))) nav.append("        public static final int ").append(m.group(1)).append("=").append(m.group(2)).append(";\n");
            }
            write(r, src.replace("public static final class xml {", nav + "    }\n    public static final class xml {").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * R.java for each AAR package, with the symbols of the AAR's own R.txt and the IDs (and
     * styleable arrays and indexes) that aapt gave them in the app's R.txt. A symbol that
     * the filter dropped gets 0 and is counted.
     */
    static void writeLibraryRs(Path appSymbols, Map<String, List<String>> libs, Path gen) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        int missing = 0;
        List<String> missingNames = new ArrayList<>();
        for (Map.Entry<String, List<String>> lib : libs.entrySet()) {
            Map<String, Map<String, String>> types = new TreeMap<>();
            for (String line : lib.getValue()) {
                String[] f = line.trim().split(" ", 4);
                if (f.length < 4) continue;
                String value = ids.get((f[1].equals("navigation") ? "xml" : f[1]) + " " + f[2]);
                if (value == null) {
                    missing++;
                    if (missingNames.size() < 10) missingNames.add(f[1] + "/" + f[2]);
                    value = f[0].equals("int[]") ? "{ }" : "0";
                }
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + " " + f[2] + " = " + value);
            }
            StringBuilder sb = new StringBuilder("package " + lib.getKey() + ";\n\n/** Generated by android-build/AndroidRes.java. */\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
                for (String decl : t.getValue().values()) sb.append("        public static final ").append(decl).append(";\n");
                sb.append("    }\n");
            }
            write(gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java"), sb.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("[android-res] AAR R.txt symbols with no resource in the table (set to 0; mostly stale entries that material/constraintlayout/koin R.txt carry from older appcompat): "
                + missing + (missing > 0 ? " e.g. " + missingNames : ""));
    }

    /** Names aapt 1 can resolve in package android: read from `aapt dump resources`. */
    static void readFramework(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+)/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) frameworkRes.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
            }
        }
        p.waitFor();
        frameworkAttrs = frameworkRes.getOrDefault("attr", Set.of());
        if (frameworkAttrs.isEmpty()) throw new IllegalStateException("no attrs read from " + apk);
    }

    /**
     * Makes AAR resources (built for aapt2 and API 34/35) linkable by aapt 1 against API 29:
     * drops res/*-vNN folders with NN >= 30 (overrides for newer Androids), inlines aapt2's
     * <macro>s, writes <id name=x/> as <item type="id" .../> and <dimen>30%</dimen> as a fraction item, strips the format of redeclared
     * android: attrs in styleables, renames android:X attrs unknown to API 29 in styleables
     * to a local attr android_X (so R.styleable.Foo_android_X still exists), and drops style
     * items and XML attributes that name them; in XML files, @id/x becomes @+id/x (aapt 1 wants
     * an id declared before it is used).
     */
    static class Filter {
        static final Pattern VERSION = Pattern.compile("-v(\\d+)(?:-|$)");
        static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr ((?:format=\"[^\"]*\" )?)name=\"android:([A-Za-z0-9_]+)\"((?: format=\"[^\"]*\")?)\\s*/>");
        static final Pattern ITEM = Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>\\s*");
        static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
        final Map<String, String> macros = new HashMap<>();
        final Set<String> compat = new TreeSet<>();
        int dropped;

        Filter(Collection<Map<String, byte[]>> sets) {
            for (Map<String, byte[]> set : sets) {
                for (Map.Entry<String, byte[]> e : set.entrySet()) {
                    if (!e.getKey().startsWith("values")) continue;
                    Matcher m = MACRO.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
                    while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
                }
            }
        }

        byte[] apply(String path, byte[] data) {
            String folder = path.substring(0, path.indexOf('/'));
            Matcher v = VERSION.matcher(folder);
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) { dropped++; return null; }
            if (!path.endsWith(".xml")) return data;
            String s = new String(data, StandardCharsets.UTF_8), before = s;
            if (s.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                s = m.appendTail(sb).toString();
            }
            if (folder.startsWith("values")) {
                s = MACRO.matcher(s).replaceAll("");
                s = s.replaceAll("<id name=", "<item type=\"id\" name=");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", // aapt 1: no fraction in <dimen>
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                s = replace(STYLEABLE_ATTR, s, m -> frameworkAttrs.contains(m.group(2))
                        ? "<attr name=\"android:" + m.group(2) + "\"/>"
                        : compat(m.group(2)));
                s = replace(ITEM, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
            } else {
                s = replace(XML_ATTR, s, m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
                s = s.replace("=\"@id/", "=\"@+id/"); // aapt 1 wants ids declared before use
                s = s.replace("=\"@navigation/", "=\"@xml/");
            }
            if (!s.equals(before)) dropped++;
            return s.getBytes(StandardCharsets.UTF_8);
        }

        String compat(String attr) {
            compat.add(attr);
            return "<attr name=\"android_" + attr + "\"/>";
        }

        byte[] compatAttrs() {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String a : compat) {
                sb.append("    <attr name=\"android_").append(a).append("\" format=\"reference|string|color|dimension|float|integer|boolean|fraction\"/>\n");
            }
            return sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8);
        }

        static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
            Matcher m = p.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
            return m.appendTail(sb).toString();
        }
    }

    static void unzip(ZipInputStream zin, Path dest) throws IOException {
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            write(dest.resolve(n), zin.readAllBytes());
        }
    }

    static void write(Path p, byte[] data) throws IOException {
        Files.createDirectories(p.getParent());
        Files.write(p, data);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (Files.isRegularFile(p)) write(to.resolve(from.relativize(p).toString()), Files.readAllBytes(p));
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
