#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt, for the Maven build (no Android SDK here).

Unpacks every AAR copied to target/aar (classes into target/classes), compiles src/main/res with
the AARs' res into target/resources.ap_, writes an R class for every AAR package and gives
Robolectric its test_config.properties.

The checked-in R classes (fenvirel.devapps.walls.R, androidx.cardview.R) keep their ids: a staged
public.xml pins each of their fields that res defines. They give anim the type id 0x01 and attr 0x03,
but this aapt insists on attr being 0x01, so aapt is handed the two type ids exchanged and the
output is exchanged back: in resources.arsc, in the compiled XML files and in the R sources.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
T = "target"
AAR, STAGE, GEN = T + "/aar", T + "/res-staged", T + "/generated-sources/r"
APK = T + "/resources.ap_"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
CHECKED_IN = ["src/main/java/fenvirel/devapps/walls/R.java", "src/main/java/androidx/cardview/R.java"]
SWAP = {0x01: 0x03, 0x03: 0x01}


def swap_id(v):
    if v >> 24 == 0x7F and (v >> 16) & 0xFF in SWAP:
        return (v & 0xFF00FFFF) | SWAP[(v >> 16) & 0xFF] << 16
    return v


def unpack_aars():
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(AAR + "/*.aar")):
        out = aar[:-4]
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [out + "/classes.jar"] + glob.glob(out + "/libs/*.jar"):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    # Kotlin finds top-level functions through the .kotlin_module files.
                    keep = [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")]
                    z.extractall(T + "/classes", keep)
        packages.append(re.search(r'package="([^"]+)"', open(out + "/AndroidManifest.xml").read()).group(1))
        if os.path.isdir(out + "/res") and os.listdir(out + "/res"):
            staged = STAGE + "/" + os.path.basename(out)
            shutil.copytree(out + "/res", staged)
            res_dirs.append(staged)
    return res_dirs, packages


def sanitize(res_dir):
    """Rewrites what this aapt rejects in today's AARs."""
    for path in glob.glob(res_dir + "/values*/*.xml"):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), fixed)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def defined(res_dirs):
    """Every (type, name) that the res dirs define; style names keyed as R spells them."""
    found = {}
    for d in res_dirs:
        for path in glob.glob(d + "/*/*"):
            kind = os.path.basename(os.path.dirname(path)).split("-")[0]
            name = os.path.basename(path).split(".")[0]
            if kind != "values":
                found[(kind, name)] = name
                if path.endswith(".xml"):
                    for i in re.findall(r'@\+?id/([A-Za-z0-9_.]+)', open(path, encoding="utf-8").read()):
                        found[("id", i)] = i
                continue
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r'<(color|dimen|string|style|attr|bool|integer)\b[^>]*?\bname="([^"]+)"', text):
                found[(tag, name.replace(".", "_"))] = name
            for kind, name in re.findall(r'<item\s+(?:type="(\w+)"\s+name="([^"]+)")', text):
                found[(kind, name)] = name
            for name in re.findall(r'<item\s+name="([^"]+)"\s+type="id"', text):
                found[("id", name)] = name
            for i in re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text):
                found[("id", i)] = i
    return found


def stage_app(found):
    """A copy of the app's res with public.xml, which pins the checked-in R fields that res
    defines (the two type ids exchanged for aapt), and every id declared up front."""
    shutil.copytree("src/main/res", STAGE + "/app")
    values = STAGE + "/app/values"
    pins = {}
    for path in CHECKED_IN:
        kind = None
        for line in open(path):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
            m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-fA-F]+);", line)
            if m and (kind, m.group(1)) in found:
                pins[(kind, found[(kind, m.group(1))])] = swap_id(int(m.group(2), 16))
    lines = ['<public type="%s" name="%s" id="0x%08x"/>' % (k, n, v) for (k, n), v in sorted(pins.items())]
    ids = sorted(n for k, n in found if k == "id")
    with open(values + "/public.xml", "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(lines))
    with open(values + "/ids.xml", "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join('<item type="id" name="%s"/>' % i for i in ids))
    return STAGE + "/app"


def walk_values(buf, at, end):
    """Exchanges the type ids in every type chunk of a resources.arsc package, and in its values."""
    while at < end:
        ctype, hsize, size = struct.unpack_from("<HHI", buf, at)
        if ctype == 0x0202:  # type spec
            buf[at + 8] = SWAP.get(buf[at + 8], buf[at + 8])
        elif ctype == 0x0201:  # type
            buf[at + 8] = SWAP.get(buf[at + 8], buf[at + 8])
            count, start = struct.unpack_from("<II", buf, at + 12)
            for i in range(count):
                (off,) = struct.unpack_from("<I", buf, at + hsize + 4 * i)
                if off == 0xFFFFFFFF:
                    continue
                e = at + start + off
                esize, flags = struct.unpack_from("<HH", buf, e)
                if flags & 1:  # a bag: parent, then name/value pairs
                    fix_int(buf, e + 8)
                    (n,) = struct.unpack_from("<I", buf, e + 12)
                    for j in range(n):
                        fix_int(buf, e + esize + 12 * j)
                        fix_value(buf, e + esize + 12 * j + 4)
                else:
                    fix_value(buf, e + esize)
        at += size


def fix_int(buf, at):
    struct.pack_into("<I", buf, at, swap_id(struct.unpack_from("<I", buf, at)[0]))


def fix_value(buf, at):
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):  # references and attribute references
        fix_int(buf, at + 4)


def patch_arsc(data):
    buf = bytearray(data)
    at = struct.unpack_from("<H", buf, 2)[0]
    while at < len(buf):
        ctype, hsize, size = struct.unpack_from("<HHI", buf, at)
        if ctype == 0x0200:  # package: exchange the type names, then the types themselves
            (types,) = struct.unpack_from("<I", buf, at + 268)
            offsets = at + types + 28
            a, b = struct.unpack_from("<II", buf, offsets)[0], struct.unpack_from("<I", buf, offsets + 8)[0]
            struct.pack_into("<I", buf, offsets, b)
            struct.pack_into("<I", buf, offsets + 8, a)
            walk_values(buf, at + hsize, at + size)
        at += size
    return bytes(buf)


def patch_xml(data):
    buf = bytearray(data)
    at = struct.unpack_from("<H", buf, 2)[0]
    while at < len(buf):
        ctype, hsize, size = struct.unpack_from("<HHI", buf, at)
        if ctype == 0x0180:  # resource map: the attribute ids
            for i in range(at + hsize, at + size, 4):
                fix_int(buf, i)
        elif ctype == 0x0102:  # start element: its attributes' values
            ext = at + hsize
            astart, asize, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                fix_value(buf, ext + astart + asize * i + 12)
        elif ctype == 0x0104:  # text
            fix_value(buf, at + hsize + 4)
        at += size
    return bytes(buf)


def patch_apk():
    with zipfile.ZipFile(APK) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(APK, "w") as z:
        for info, data in entries:
            if info.filename == "resources.arsc":
                data = patch_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = patch_xml(data)
            z.writestr(info, data, compress_type=zipfile.ZIP_STORED if info.filename == "resources.arsc" else info.compress_type)


def swap_text(path):
    text = open(path).read()
    text = re.sub(r"0x7f0([13])", lambda m: "0x7f0%d" % (4 - int(m.group(1))), text)
    open(path, "w").write(text)


def main():
    shutil.rmtree(STAGE, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(T + "/classes", exist_ok=True)
    res_dirs, packages = unpack_aars()
    for d in res_dirs:
        sanitize(d)
    app = stage_app(defined(["src/main/res"] + res_dirs))
    extra = sorted(set(packages) - {"fenvirel.devapps.walls"})
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-F", APK, "-m", "-J", GEN,
           "--output-text-symbols", T, "--extra-packages", ":".join(extra),
           "-S", app]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    patch_apk()
    for path in glob.glob(GEN + "/**/R.java", recursive=True) + [T + "/R.txt"]:
        swap_text(path)
    for path in CHECKED_IN:  # the checked-in R classes stand for these
        os.remove(os.path.join(GEN, path.split("java/", 1)[1]))
    config = T + "/test-classes/com/android/tools"
    os.makedirs(config, exist_ok=True)
    with open(config + "/test_config.properties", "w") as f:
        f.write("android_merged_manifest=%s/src/main/AndroidManifest.xml\n" % ROOT)
        f.write("android_merged_assets=%s/src/main/assets\n" % ROOT)
        f.write("android_resource_apk=%s/%s\n" % (ROOT, APK))
        f.write("android_custom_package=fenvirel.devapps.walls\n")


if __name__ == "__main__":
    sys.exit(main())
