#!/usr/bin/env python3
"""aapt-res.py ROOT AAR_WORK_DIR TARGET_DIR

Makes R.java (the app's package and each library package that has resources) and a resource apk
for Robolectric from ROOT/src/main/res and the res/ of the unpacked AARs, with Debian's aapt 1.
aapt 1 can't read some syntax of current AAR values files, so each AAR's res is copied to
TARGET_DIR/aar-res first and rewritten: <id name/> tags as <item type="id"/>, <macro> values inlined,
framework attributes and -vNN folders newer than framework-res.apk dropped, attributes declared twice kept once.
Language folders (values-fr, ...) are left out. Writes TARGET_DIR/generated-sources/r (with BuildConfig),
TARGET_DIR/resources.ap_ and test_config.properties on the test class path.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.branelor.sciotovalleyoh"
NEWER = re.compile(r"-v(3\d|[4-9]\d)$")  # folders for APIs past framework-res.apk's 29
LOCALE = re.compile(r"^values-(b\+[a-zA-Z+]+|[a-z]{2,3}(-r[A-Z]{2,3})?)(-.*)?$")

root, aar_work, target = (os.path.abspath(a) for a in sys.argv[1:4])
res_copy = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def rewrite_values(text, known, macros, seen_attrs):
    text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:\w+)\"", r'<attr name="\1"', text)
    text = re.sub(r"<dimen name=\"(\w+)\">([\d.]+%)</dimen>", r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), "@null"), text)
    # framework attributes this aapt does not know
    def unknown(name):
        return name not in known
    text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*/>",
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r"\s*<attr name=\"android:(\w+)\"\s*/>",
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    # top-level attrs with a format declared twice (within one library): keep the first
    def dedupe(m):
        name = m.group(1)
        if name in seen_attrs:
            return ""
        seen_attrs.add(name)
        return m.group(0)
    text = re.sub(r"\n    <attr name=\"(\w+)\" format=\"[^\"]*\"\s*/>", dedupe, text)
    text = re.sub(r"\n    <attr name=\"(\w+)\"( format=\"[^\"]*\")?>.*?\n    </attr>", dedupe, text, flags=re.S)
    # an attribute named twice in one declare-styleable: keep the first
    def styleable(m):
        names = set()
        def once(a):
            if a.group(1) in names:
                return ""
            names.add(a.group(1))
            return a.group(0)
        return re.sub(r"\s*<attr name=\"([\w:]+)\"[^>]*/>", once, m.group(0))
    return re.sub(r"<declare-styleable .*?</declare-styleable>", styleable, text, flags=re.S)


def rewrite_xml(text, macros):
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), "@null"), text)
    return re.sub(r"\"@id/", '"@+id/', text)


def copy_aar_res(known):
    shutil.rmtree(res_copy, ignore_errors=True)
    dirs, packages = [], []
    for name in sorted(os.listdir(aar_work)):
        src = os.path.join(aar_work, name, "res")
        manifest = os.path.join(aar_work, name, "AndroidManifest.xml")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(res_copy, name)
        macros, seen_attrs = {}, set()
        for folder in sorted(os.listdir(src)):
            if LOCALE.match(folder) or NEWER.search(folder):
                continue
            shutil.copytree(os.path.join(src, folder), os.path.join(dst, folder))
        for folder in sorted(os.listdir(dst)):
            if not folder.startswith("values"):
                continue
            for f in sorted(os.listdir(os.path.join(dst, folder))):
                p = os.path.join(dst, folder, f)
                text = open(p, encoding="utf-8").read()
                macros.update(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text))
        for folder in sorted(os.listdir(dst)):
            for f in sorted(os.listdir(os.path.join(dst, folder))):
                p = os.path.join(dst, folder, f)
                if not p.endswith(".xml"):
                    continue
                text = open(p, encoding="utf-8").read()
                if not folder.startswith("values"):
                    open(p, "w", encoding="utf-8").write(rewrite_xml(text, macros))
                    continue
                open(p, "w", encoding="utf-8").write(rewrite_values(text, known, macros, seen_attrs if folder == "values" else set()))
        dirs.append(dst)
        if os.path.isfile(manifest):
            m = re.search(r"package=\"([\w.]+)\"", open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
    return dirs, packages


def app_res():
    """The app's res as aapt 1 takes it. aapt 1 knows no res/navigation folder: a copy of res is made
    with each navigation graph moved to xml/ and a values file naming it as a navigation resource
    (<item type="navigation" name="G">@xml/G</item>), so R.navigation.G exists and resolves to the graph."""
    src = os.path.join(root, "src", "main", "res")
    nav = os.path.join(src, "navigation")
    if not os.path.isdir(nav):
        return src
    dst = os.path.join(target, "app-res")
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst, ignore=lambda d, names: ["navigation"] if d == src else [])
    os.makedirs(os.path.join(dst, "xml"), exist_ok=True)
    os.makedirs(os.path.join(dst, "values"), exist_ok=True)
    items = []
    for f in sorted(os.listdir(nav)):
        if f.endswith(".xml"):
            shutil.copy(os.path.join(nav, f), os.path.join(dst, "xml", f))
            items.append(f'    <item type="navigation" name="{f[:-4]}">@xml/{f[:-4]}</item>\n')
    with open(os.path.join(dst, "values", "navigation_graphs.xml"), "w", encoding="utf-8") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + "".join(items) + "</resources>\n")
    return dst


def merge_manifest(app_manifest):
    """The app's manifest with the components the libraries' manifests declare in <application>
    (providers, services, receivers, activities), as the Android Gradle plugin's merger adds them:
    ${applicationId} is the app's package, and components of one name (androidx.startup's provider,
    Firebase's ComponentDiscoveryService) keep one entry with all their meta-data."""
    import xml.etree.ElementTree as ET
    A = "{http://schemas.android.com/apk/res/android}"
    ET.register_namespace("android", A[1:-1])
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    app = tree.getroot().find("application")
    byname = {c.get(A + "name"): c for c in app}
    for name in sorted(os.listdir(aar_work)):
        m = os.path.join(aar_work, name, "AndroidManifest.xml")
        if not os.path.isfile(m):
            continue
        text = open(m, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        lib_app = ET.fromstring(text).find("application")
        for c in (lib_app if lib_app is not None else []):
            if c.tag not in ("provider", "service", "receiver", "activity"):
                continue
            known = byname.get(c.get(A + "name"))
            if known is None:
                app.append(c)
                byname[c.get(A + "name")] = c
            else:
                names = {x.get(A + "name") for x in known}
                known.extend(x for x in c if x.tag != "meta-data" or x.get(A + "name") not in names)
    out = os.path.join(target, "AndroidManifest.xml")
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return out


# Styleable attributes of the AARs that framework-res.apk (API 29) lacks, so aapt drops them, with
# their public ids on the device (android.R.attr, fixed since they were added). The libraries read
# their R.styleable indexes, so each goes back into its styleable array in every R.java.
DROPPED_STYLEABLE_ATTRS = {("ColorStateListItem", "lStar"): 16844359}


def add_dropped_styleable_attrs():
    for folder, _, files in os.walk(gen):
        for f in files:
            if f != "R.java":
                continue
            p = os.path.join(folder, f)
            text = open(p, encoding="utf-8").read()
            for (styleable, attr), attr_id in DROPPED_STYLEABLE_ATTRS.items():
                m = re.search(r"(public static (?:final )?int\[\] %s\s*=\s*\{)([^}]*)(\})" % styleable, text)
                if not m or ("%s_android_%s" % (styleable, attr)) in text:
                    continue
                old = [int(x, 0) for x in m.group(2).replace("\n", " ").split(",") if x.strip()]
                new = sorted(old + [attr_id])
                text = text[:m.start()] + m.group(1) + " " + ", ".join("0x%08x" % i for i in new) + " " + m.group(3) + text[m.end():]
                def reindex(mm):
                    return "%s%d;" % (mm.group(1), new.index(old[int(mm.group(2))]))
                text = re.sub(r"(public static (?:final )?int %s_\w+\s*=\s*)(\d+);" % styleable, reindex, text)
                text = text.replace(m.group(1).split("int[]")[0] + "int[] " + styleable,
                                    "public static int %s_android_%s = %d;\n    %sint[] %s" % (
                                        styleable, attr, new.index(attr_id), m.group(1).split("int[]")[0].strip() + " ", styleable), 1)
            open(p, "w", encoding="utf-8").write(text)


def main():
    known = framework_attrs()
    dirs, packages = copy_aar_res(known)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = merge_manifest(os.path.join(root, "src", "main", "AndroidManifest.xml"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-J", gen, "-M", manifest, "-I", FRAMEWORK, "-F", apk, "-S", app_res()]
    for d in dirs:
        cmd += ["-S", d]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit(r.returncode)
    add_dropped_styleable_attrs()
    build_config = os.path.join(gen, *APP_PACKAGE.split("."), "BuildConfig.java")
    with open(build_config, "w") as f:  # what the Android Gradle plugin would generate, as far as the code reads it
        f.write(f"package {APP_PACKAGE};\n\npublic final class BuildConfig {{\n"
                f"  public static final String APPLICATION_ID = \"{APP_PACKAGE}\";\n}}\n")
    test_classes = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(test_classes, exist_ok=True)
    with open(os.path.join(test_classes, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_merged_manifest={manifest}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


main()
