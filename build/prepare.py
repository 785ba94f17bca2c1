#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aar: classes into target/classes,
   res/R.txt/manifest into target/aar-x/<name>.
2. Compiles the app's resources (src/main/res) with the libraries' resources using Debian's aapt v1 into
   target/resources.ap_, which Robolectric reads, and writes the app's R.java. aapt v1 rejects some newer
   library resources, so the library res folders are copied and mended first (see fix_lib_res).
   The ids of the checked-in R.java/R.2.java are pinned through a generated values/public.xml.
3. Writes an R class for every library package, holding the names of its R.txt with the app's ids.
4. Gathers the sources to compile into target/src: src/main/java less build/excluded-sources.txt,
   plus stubs/.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AAR = os.path.join(T, "aar")
AARX = os.path.join(T, "aar-x")
CLASSES = os.path.join(T, "classes")
GEN = os.path.join(T, "generated-sources", "r")
RES_WORK = os.path.join(T, "res-work")
SRC_OUT = os.path.join(T, "src")
JAVA = os.path.join(ROOT, "src", "main", "java")
APP_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PKG = "ru.peltera.config"
# aapt v1 requires attr to be type 1, so the given anim (type 1) and attr (type 4) ids can't be kept.
PINNED = set(os.environ.get("PINNED", "array color dimen id").split())

# Libraries whose resources override others of the same name come first (aapt: first -S wins).
LSTAR = "0x01010647"
PRIORITY = ["material", "appcompat", "preference", "navigation", "fragment", "core"]


def log(*a):
    print("[prepare]", *a, flush=True)


# ---------------------------------------------------------------- 1. AARs
def unpack_aars():
    libs = []
    os.makedirs(CLASSES, exist_ok=True)
    for name in sorted(os.listdir(AAR)):
        if not name.endswith(".aar"):
            continue
        stem = name[:-4]
        out = os.path.join(AARX, stem)
        marker = os.path.join(out, ".unpacked")
        if not os.path.exists(marker) or not os.path.exists(os.path.join(CLASSES, ".aar-" + stem)):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(AAR, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for info in z.infolist():
                            if info.filename.startswith("META-INF/") and not info.filename.endswith(
                                    ".kotlin_module") and "services" not in info.filename:
                                continue
                            z.extract(info, CLASSES)
            open(marker, "w").close()
            open(os.path.join(CLASSES, ".aar-" + stem), "w").close()
        pkg = None
        mf = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(mf):
            m = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read())
            pkg = m and m.group(1)
        libs.append((stem, out, pkg))
    return libs


# ---------------------------------------------------------------- 2. resources
QUAL_API = re.compile(r"-v(\d+)(?=$|-)")


def fix_lib_res(src, dst, forward_ids):
    """Copies one library's res folder, mending what aapt v1 (API 29) can't read."""
    macros = {}
    for d in os.listdir(src):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(src, d)):
                t = open(os.path.join(src, d, f), encoding="utf-8").read()
                macros.update((k, v.strip()) for k, v in re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', t))
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        m = QUAL_API.search(d)
        if m and int(m.group(1)) > 29:
            continue
        dd = os.path.join(dst, d)
        os.makedirs(dd, exist_ok=True)
        for f in sorted(os.listdir(sd)):
            text = open(os.path.join(sd, f), "rb").read()
            if not f.endswith(".xml"):
                open(os.path.join(dd, f), "wb").write(text)
                continue
            s = text.decode("utf-8")
            for n in PERCENT_DIMENS:
                s = s.replace("@dimen/" + n + "<", "@fraction/" + n + "<")
            while "@macro/" in s:
                s = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], s)
            if d.startswith("values"):
                s = fix_values(s)
            else:
                s = extract_aapt_attrs(s, dst, d, f)
            for idname in re.findall(r'@\+id/([A-Za-z0-9_.]+)', s):
                forward_ids.add(idname)
            open(os.path.join(dd, f), "w", encoding="utf-8").write(s)


PERCENT_DIMENS = set()


def find_percent_dimens(src):
    for d in os.listdir(src):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(src, d)):
                t = open(os.path.join(src, d, f), encoding="utf-8").read()
                PERCENT_DIMENS.update(re.findall(r'<dimen\s+name="([^"]+)">[^<]*%</dimen>', t))
                PERCENT_DIMENS.update(re.findall(r'<item\s+name="([^"]+)"\s+type="dimen">[^<]*%</item>', t))


def fix_values(s):
    # <id name="x"/> and <id name="x"></id>
    s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    # format on android: attrs inside styleables
    s = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
    s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", s)
    # android:lStar (API 31) is unknown to aapt's framework; put_back_lstar restores it in R
    s = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', "", s)
    s = re.sub(r'\s*<item\s+name="android:lStar">[^<]*</item>', "", s)
    # <macro>s are inlined where they are used
    s = re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', "", s)
    # a % dimen is a fraction
    s = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="fraction">\2</item>', s)
    s = re.sub(r'<item\s+name="([^"]+)"\s+type="dimen">([^<]*%)</item>',
               r'<item name="\1" type="fraction">\2</item>', s)
    return s


AAPT_ATTR = re.compile(r'<aapt:attr\s+name="([^"]+)"\s*>(.*?)</aapt:attr>', re.S)


def extract_aapt_attrs(s, dst, d, f):
    """Moves each <aapt:attr> inline resource to a file of its own (aapt v1 drops them)."""
    if "<aapt:attr" not in s:
        return s
    base = f[:-4]
    count = [0]

    def repl_outer(text):
        # innermost first
        while True:
            m = None
            for mm in AAPT_ATTR.finditer(text):
                if "<aapt:attr" not in mm.group(2):
                    m = mm
                    break
            if not m:
                return text
            count[0] += 1
            attr, body = m.group(1), m.group(2).strip()
            tag = re.match(r"<([\w-]+)", body).group(1)
            kind = {"vector": "drawable", "animated-vector": "drawable", "objectAnimator": "animator",
                    "set": "animator", "animator": "animator", "selector": "drawable",
                    "shape": "drawable", "layer-list": "drawable", "pathInterpolator": "interpolator",
                    "gradient": "drawable", "animated-selector": "drawable"}.get(tag, "drawable")
            name = "%s__aapt_%d" % (base, count[0])
            if tag == "gradient":
                body = None
            if body is not None:
                if "xmlns:android" not in body.split(">")[0]:
                    body = re.sub(r"^<([\w-]+)",
                                  r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"',
                                  body, count=1)
                if "aapt:" in body and "xmlns:aapt" not in body.split(">")[0]:
                    body = re.sub(r"^<([\w-]+)", r'<\1 xmlns:aapt="http://schemas.android.com/aapt"',
                                  body, count=1)
                out = os.path.join(dst, kind)
                os.makedirs(out, exist_ok=True)
                open(os.path.join(out, name + ".xml"), "w", encoding="utf-8").write(
                    '<?xml version="1.0" encoding="utf-8"?>\n' + body + "\n")
                # put the attribute on the parent element: the last start tag before it
                p = [x.start() for x in re.finditer(r"<(?![/!?])", text[:m.start()])][-1]
                end = text.index(">", p)
                if text[end - 1] == "/":
                    end -= 1
                text = text[:end] + ' %s="@%s/%s"' % (attr, kind, name) + text[end:m.start()] + text[m.end():]
            else:
                text = text[:m.start()] + text[m.end():]

    return repl_outer(s)


def read_given_r():
    """The ids of the checked-in R.java and R.2.java (kept out of the build) to pin."""
    pins = []
    for f in ("R.java", "R.2.java"):
        p = os.path.join(JAVA, "ru", "peltera", "config", f)
        cls = None
        for line in open(p, encoding="utf-8"):
            m = re.search(r"static final class (\w+)", line)
            if m:
                cls = m.group(1)
                continue
            m = re.search(r"public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
            if m and cls:
                pins.append((cls, m.group(1), int(m.group(2), 0)))
    return pins


def prepare_app_res(forward_ids):
    out = os.path.join(RES_WORK, "app")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(APP_RES, out)
    # aapt v1 knows no res/navigation: graphs go to res/xml
    nav = os.path.join(out, "navigation")
    navs = []
    if os.path.isdir(nav):
        os.makedirs(os.path.join(out, "xml"), exist_ok=True)
        for f in os.listdir(nav):
            navs.append(f[:-4])
            shutil.move(os.path.join(nav, f), os.path.join(out, "xml", f))
        os.rmdir(nav)
    for dirpath, _, files in os.walk(out):
        for f in files:
            if f.endswith(".xml"):
                s = open(os.path.join(dirpath, f), encoding="utf-8").read()
                s2 = s.replace("@navigation/", "@xml/")
                for idname in re.findall(r'@\+id/([A-Za-z0-9_.]+)', s2):
                    forward_ids.add(idname)
                if s2 != s:
                    open(os.path.join(dirpath, f), "w", encoding="utf-8").write(s2)
    pins = read_given_r()
    vals = os.path.join(out, "values")
    os.makedirs(vals, exist_ok=True)
    given_ids = {n for c, n, _ in pins if c == "id"}
    with open(os.path.join(vals, "zz_public.xml"), "w", encoding="utf-8") as p:
        p.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for c, n, v in pins:
            if c not in PINNED:
                continue
            p.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (c, n, v))
        p.write("</resources>\n")
    with open(os.path.join(vals, "zz_ids.xml"), "w", encoding="utf-8") as p:
        p.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(given_ids | forward_ids):
            p.write('  <item type="id" name="%s"/>\n' % n)
        p.write("</resources>\n")
    return out, navs


def lib_order(libs):
    def key(lib):
        stem = lib[0]
        for i, p in enumerate(PRIORITY):
            if ("." + p + "-") in stem or stem.split(".")[-1].startswith(p + "-"):
                return (i, stem)
        return (len(PRIORITY), stem)
    return sorted(libs, key=key)


def compile_res(libs):
    forward = set()
    res_dirs = []
    for stem, out, pkg in libs:
        if os.path.isdir(os.path.join(out, "res")):
            find_percent_dimens(os.path.join(out, "res"))
    for stem, out, pkg in lib_order(libs):
        src = os.path.join(out, "res")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(RES_WORK, "lib", stem)
        shutil.rmtree(dst, ignore_errors=True)
        os.makedirs(dst)
        fix_lib_res(src, dst, forward)
        res_dirs.append(dst)
    app, navs = prepare_app_res(forward)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", GEN, "-F", apk, "-S", app]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-20000:])
        sys.exit("aapt failed")
    rjava = os.path.join(GEN, *PKG.split("."), "R.java")
    s = open(rjava, encoding="utf-8").read()
    s = add_navigation_class(s, navs)
    s = put_back_lstar(s)
    open(rjava, "w", encoding="utf-8").write(s)
    return s


def add_navigation_class(s, navs):
    """R.navigation.<graph> names the compiled graph under res/xml."""
    if not navs:
        return s
    body = "    public static final class navigation {\n"
    xml = s[s.index("public static final class xml {"):]
    for n in sorted(navs):
        m = re.search(r"public static final int %s=(0x[0-9a-f]+);" % re.escape(n), xml)
        body += "        public static final int %s=%s;\n" % (n, m.group(1))
    body += "    }\n"
    i = s.rindex("}")
    return s[:i] + body + s[i:]


def put_back_lstar(s):
    """ColorStateListItem needs android:lStar back, at its real id, in its sorted place."""
    m = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\};", s)
    ids = [x.strip() for x in m.group(1).split(",") if x.strip()]
    if LSTAR in ids:
        return s
    new_ids = sorted(ids + [LSTAR], key=lambda x: int(x, 16))
    fields = re.findall(r"public static final int (ColorStateListItem_\w+) = (\d+);", s)
    for name, idx in fields:
        s = s.replace("int %s = %s;" % (name, idx), "int %s = %d;" % (name, new_ids.index(ids[int(idx)])))
    s = s.replace(m.group(0), "public static final int[] ColorStateListItem = {\n            %s\n        };\n"
                  "        public static final int ColorStateListItem_android_lStar = %d;"
                  % (", ".join(new_ids), new_ids.index(LSTAR)))
    return s


# ---------------------------------------------------------------- 3. library R classes
def app_r_values(s):
    vals = {}
    cls = None
    for line in s.splitlines():
        m = re.search(r"public static final class (\w+)", line)
        if m:
            cls = m.group(1)
            continue
        m = re.search(r"public static final int(\[\])? (\w+)", line)
        if m and cls:
            vals[(cls, m.group(2))] = bool(m.group(1))
    return vals


def library_r(libs, app_r):
    have = app_r_values(app_r)
    done = {PKG}
    for stem, out, pkg in libs:
        rtxt = os.path.join(out, "R.txt")
        if not pkg or pkg in done or not os.path.exists(rtxt):
            continue
        done.add(pkg)
        by_type = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split()
            if len(parts) < 3:
                continue
            typ, name = parts[1], parts[2]
            if (typ, name) in have:
                by_type.setdefault(typ, []).append((name, have[(typ, name)]))
        lines = ["package %s;" % pkg, "", "public final class R {"]
        for typ in sorted(by_type):
            lines.append("    public static final class %s {" % typ)
            for name, is_array in sorted(set(by_type[typ])):
                t = "int[]" if is_array else "int"
                lines.append("        public static final %s %s = %s.R.%s.%s;" % (t, name, PKG, typ, name))
            lines.append("    }")
        lines.append("}")
        d = os.path.join(GEN, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


# ---------------------------------------------------------------- 4. sources
def read_excluded():
    pats = []
    path = os.environ.get("EXCLUDED_SOURCES") or os.path.join(ROOT, "build", "excluded-sources.txt")
    for line in open(path, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            pats.append(line)
    return pats


def excluded(rel, pats):
    for p in pats:
        if p.endswith("/"):
            if rel.startswith(p):
                return True
        elif any(c in p for c in "*?["):
            if fnmatch.fnmatchcase(rel, p):
                return True
        elif rel == p:
            return True
    return False


def gather_sources():
    pats = read_excluded()
    shutil.rmtree(SRC_OUT, ignore_errors=True)
    n = 0
    for base in (JAVA, os.path.join(ROOT, "stubs")):
        if not os.path.isdir(base):
            continue
        for dirpath, _, files in os.walk(base):
            for f in files:
                if not (f.endswith(".kt") or f.endswith(".java")):
                    continue
                full = os.path.join(dirpath, f)
                rel = os.path.relpath(full, base).replace(os.sep, "/")
                if base == JAVA and excluded(rel, pats):
                    continue
                tgt = os.path.join(SRC_OUT, rel)
                os.makedirs(os.path.dirname(tgt), exist_ok=True)
                os.link(full, tgt)
                n += 1
    log("sources to compile:", n)


# ---------------------------------------------------------------- 5. Robolectric
def robolectric_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_resources=%s\n" % os.path.join(RES_WORK, "app"))
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src", "main", "assets"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=%s\n" % PKG)


def copy_assets():
    """Assets are read through the class loader too (iText's fonts): put them on the class path."""
    src = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(src):
        shutil.copytree(src, os.path.join(CLASSES, "assets"), dirs_exist_ok=True)


def main():
    libs = unpack_aars()
    copy_assets()
    app_r = compile_res(libs)
    library_r(libs, app_r)
    gather_sources()
    robolectric_config()


if __name__ == "__main__":
    main()
