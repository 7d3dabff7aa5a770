#!/usr/bin/env python3
"""Android resources for the Maven build (there is no Android Gradle plugin here).

Called by pom.xml in generate-sources as: resources.py <project dir> <target dir>
1. unpacks every AAR that Maven copied to target/aar: its classes (classes.jar, libs/*.jar) into
   target/classes, which every compile and test class path holds (Maven puts no AAR on a class path),
   its res/ and manifest into target/aar-res;
   the test AARs (target/aar-test) go to target/aar-test-classes;
2. merges the library manifests into the app's (components, permissions, startup meta-data);
3. runs Debian's aapt against the API 29 framework: R.java for the app and each library package,
   and the resource APK that Robolectric loads;
4. writes Robolectric's test config (com/android/tools/test_config.properties).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Layouts that aapt's API 29 tools can't compile (forward @id references); nothing here uses them.
# Framework attributes newer than API 29 that library styleables use, with their ids (android.R.attr).
NEWER_ATTRS = {"lStar": 0x01010647}
SKIPPED_RES = re.compile(r"layout[^/]*/(material_timepicker|material_clock_period_toggle|material_textinput_timepicker)")


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                tmp = os.path.join(into, ".jar")
                with open(tmp, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as jar:
                    for entry in jar.namelist():
                        if not entry.endswith("/") and not entry.startswith("META-INF/MANIFEST"):
                            jar.extract(entry, into)
                os.remove(tmp)


def unpack_res(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if (name.startswith("res/") and not name.endswith("/")) or name in ("AndroidManifest.xml", "R.txt"):
                if SKIPPED_RES.search(name):
                    continue
                z.extract(name, into)
    for values in glob.glob(os.path.join(into, "res", "values*", "*.xml")):
        with open(values, encoding="utf-8") as f:
            text = f.read()
        # aapt 29 can't read a reference value split over lines
        joined = re.sub(r">\s*\n\s*(@[^<\s]+)\s*\n\s*</item>", r">\1</item>", text)
        # nor the short form of an id
        joined = re.sub(r"<id name=", '<item type="id" name=', joined)
        # nor framework attributes newer than API 29: put back into R afterwards (add_newer_attrs)
        for attr in NEWER_ATTRS:
            joined = joined.replace('<attr name="android:%s"/>' % attr, "")
        if joined != text:
            with open(values, "w", encoding="utf-8") as f:
                f.write(joined)


def add_newer_attrs(gen, styleables):
    """Puts the NEWER_ATTRS that aapt 29 dropped back into the styleables of every R.java."""
    for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        with open(r_java, encoding="utf-8") as f:
            text = f.read()
        for styleable, attr in styleables:
            m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % styleable, text)
            if not m or ("%s_android_%s" % (styleable, attr)) in text:
                continue
            ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
            ids = sorted(ids + [NEWER_ATTRS[attr]])
            text = text[:m.start(2)] + "\n" + ", ".join("0x%08x" % i for i in ids) + "\n" + text[m.end(2):]
            pos = ids.index(NEWER_ATTRS[attr])
            text = re.sub(r"(public static( final)? int %s_(\w+)\s*=\s*)(\d+);" % styleable,
                          lambda g: g.group(1) + str(int(g.group(4)) + (int(g.group(4)) >= pos)) + ";", text)
            text = text.replace(m.group(1), "public static final int %s_android_%s = %d;\n    %s" % (
                styleable, attr, pos, m.group(1)), 1)
        with open(r_java, "w", encoding="utf-8") as f:
            f.write(text)


def key(el):
    return el.tag, el.get("{%s}name" % ANDROID)


def merge_manifests(app_manifest, libs, out, package):
    ET.register_namespace("android", ANDROID)
    ET.register_namespace("tools", TOOLS)
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    have = {key(e): e for e in root}
    children = {key(e): e for e in app}
    for lib in libs:
        lroot = ET.parse(lib).getroot()
        for el in lroot:
            if el.tag in ("uses-permission", "uses-feature") and key(el) not in have:
                root.insert(0, el)
                have[key(el)] = el
        lapp = lroot.find("application")
        for el in (lapp if lapp is not None else []):
            if key(el) in children:
                mine = children[key(el)]
                names = {key(c) for c in mine}
                for c in el:
                    if key(c) not in names:
                        mine.append(c)
            else:
                app.append(el)
                children[key(el)] = el
    for el in root.iter():
        for attr in list(el.attrib):
            if attr.startswith("{%s}" % TOOLS):
                del el.attrib[attr]
    text = ET.tostring(root, encoding="unicode").replace("${applicationId}", package)
    with open(out, "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text)


def main():
    project, target = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "aar-test-classes")
    shutil.rmtree(test_classes, ignore_errors=True)
    for d in (classes, test_classes):
        os.makedirs(d, exist_ok=True)
    res_dirs, packages, lib_manifests = [], [], []
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        unpack_classes(aar, classes)
        into = os.path.join(target, "aar-res", os.path.basename(aar)[:-4])
        shutil.rmtree(into, ignore_errors=True)
        unpack_res(aar, into)
        manifest = os.path.join(into, "AndroidManifest.xml")
        lib_manifests.append(manifest)
        package = ET.parse(manifest).getroot().get("package")
        r_txt = os.path.join(into, "R.txt")
        if os.path.isdir(os.path.join(into, "res")):
            res_dirs.append(os.path.join(into, "res"))
        if package and os.path.exists(r_txt) and os.path.getsize(r_txt) and package not in packages:
            packages.append(package)
    for aar in glob.glob(os.path.join(target, "aar-test", "*.aar")):
        unpack_classes(aar, test_classes)

    app_manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    package = ET.parse(app_manifest).getroot().get("package")
    merged = os.path.join(target, "AndroidManifest.xml")
    merge_manifests(app_manifest, lib_manifests, merged, package)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", merged,
           "-I", FRAMEWORK, "-F", apk, "-S", os.path.join(project, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(p for p in packages if p != package)]
    subprocess.run(cmd, check=True)
    add_newer_attrs(gen, [("ColorStateListItem", "lStar")])

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % merged)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % package)
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)


if __name__ == "__main__":
    main()
