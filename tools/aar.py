#!/usr/bin/env python3
"""Build step for AAR dependencies and Android resources (run by Maven in generate-sources).

Reads the AAR lists that maven-dependency-plugin:build-classpath wrote, then:
  1. puts the classes of every AAR (classes.jar and libs/*.jar) into target/classes, or into
     target/test-classes for AARs that only tests use, so that Kotlin, javac and Surefire see them;
  2. runs Debian's aapt (v1) over src/main/res and every AAR's res/ to write R.java for the app
     package, for the package of every AAR whose classes use its R class, and for the packages in
     android.extraRPackages, and to build the resource APK target/aar/resources.ap_;
  3. writes com/android/tools/test_config.properties for Robolectric (binary resource mode).

usage: aar.py <basedir> <app package> <extra R packages, ':'-separated or empty>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def aar_list(path):
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p] if text else []


def copy_classes(jar, dest, tag, services, needle):
    """Unpacks a jar into dest. Kotlin module files get a unique name (two AARs may both have
    META-INF/foo_release.kotlin_module); service files are merged. Returns whether any class
    mentions needle (the AAR's own R class)."""
    found = False
    with zipfile.ZipFile(jar) as z:
        for e in z.infolist():
            n = e.filename
            if e.is_dir() or n in ('META-INF/MANIFEST.MF', 'module-info.class') or n.startswith('META-INF/versions/'):
                continue
            if n.endswith('.kotlin_module'):
                n = n[:-len('.kotlin_module')] + '__' + tag + '.kotlin_module'
            if n.startswith('META-INF/services/'):
                services.setdefault(os.path.join(dest, n), []).append(z.read(e).decode('utf-8', 'replace'))
                continue
            data = z.read(e)
            found = found or (needle is not None and n.endswith('.class') and needle in data)
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
    return found


def manifest_package(path):
    m = re.search(r'<manifest[^>]*\spackage\s*=\s*"([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def xml_files(res):
    for root, _, files in os.walk(res):
        for fn in files:
            if fn.endswith('.xml'):
                yield os.path.join(root, fn)


def collect_macros(res, macros):
    for p in xml_files(res):
        for name, value in MACRO.findall(open(p, encoding='utf-8').read()):
            macros[name] = value.strip()


def fix_res_for_aapt1(res, macros):
    """Debian's aapt is v1 and links against the API 29 framework-res.apk. Rewrite what only aapt2
    understands and drop what API 29 lacks:
      - qualifier folders above v29 (a device at sdk 29 would not use them either);
      - <macro> (aapt2 only): each @macro/name reference is replaced by the macro's value;
      - <id name="x"/> (aapt2 shorthand) becomes <item type="id" name="x"/>;
      - a format="..." on a framework attribute inside declare-styleable (aapt1: "already defined");
      - android:lStar (API 31), which androidx.core declares;
      - <dimen>30%</dimen> (aapt1 wants <item type="dimen" format="fraction">);
      - "@id/x" in layouts that name an id before the @+id/x that defines it."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(?:-|$)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    for p in xml_files(res):
        s = open(p, encoding='utf-8').read()
        t = MACRO.sub('', s)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
        if not os.path.basename(os.path.dirname(p)).startswith('values'):
            t = t.replace('"@id/', '"@+id/')   # aapt1 wants ids defined before use; @+id defines them
        t = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)


def complete_r_classes(gen, rtxt, report):
    """A library's code reads the R fields listed in its R.txt. aapt1 leaves out what fix_res_for_aapt1
    dropped (e.g. R.styleable.ColorStateListItem_android_lStar). Add such fields: a styleable index
    X_android_Y becomes an alias of X_Y where that exists (androidx.core then reads its own lStar
    attribute), anything else gets 0 / an empty array so that classes still link; using one of those
    at run time fails like a missing resource. The list goes to target/aar/missing-r-fields.txt."""
    missing_report = []
    for pkg, txt in rtxt:
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        if not os.path.exists(path):
            continue
        src = open(path).read()
        have, cls = {}, None
        for line in src.splitlines():
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                cls = m.group(1)
            m = re.match(r'\s*public static (?:final )?int(\[\])? (\w+)\s*=\s*([^;{]*)', line)
            if m and cls:
                have[(cls, m.group(2))] = m.group(3).strip()
        add = {}
        for line in open(txt):
            parts = line.split()
            if len(parts) < 3:
                continue
            typ, cls, name = parts[0], parts[1], parts[2]
            if (cls, name) in have:
                continue
            alias = name.replace('_android_', '_', 1)
            if cls == 'styleable' and typ == 'int' and (cls, alias) in have and have[(cls, alias)]:
                value = have[(cls, alias)]
            else:
                value = '{}' if typ == 'int[]' else '0'
                missing_report.append(f'{pkg}.R.{cls}.{name}')
            add.setdefault(cls, []).append(f'        public static {typ} {name} = {value};')
            have[(cls, name)] = value
        for cls, lines in add.items():
            if re.search(r'public static final class ' + cls + r' \{', src):
                src = re.sub(r'(public static final class ' + cls + r' \{)', lambda m: m.group(1) + '\n' + '\n'.join(lines), src, 1)
            else:
                src = src.rstrip().rstrip('}') + f'    public static final class {cls} {{\n' + '\n'.join(lines) + '\n    }\n}\n'
        if add:
            open(path, 'w').write(src)
    with open(report, 'w') as f:
        f.write('\n'.join(sorted(set(missing_report))) + '\n')


def main():
    base, app_pkg, extra = sys.argv[1], sys.argv[2], sys.argv[3] if len(sys.argv) > 3 else ''
    os.chdir(base)
    work = 'target/aar'
    main_aars, all_aars = aar_list(f'{work}/main.txt'), aar_list(f'{work}/all.txt')
    shutil.rmtree(f'{work}/libs', ignore_errors=True)
    shutil.rmtree(f'{work}/assets', ignore_errors=True)
    os.makedirs(f'{work}/assets')
    services, res_dirs, packages, rtxt = {}, [], [], []
    for aar in all_aars:
        parts = aar.split(os.sep)   # .../<group path>/<artifact>/<version>/<artifact>-<version>.aar
        tag = re.sub(r'\.aar$', '', parts[-1]) + '@' + parts[-4]
        d = f'{work}/libs/{tag}'
        with zipfile.ZipFile(aar) as z:
            z.extractall(d, [n for n in z.namelist()
                             if n.startswith(('res/', 'assets/', 'libs/')) or n in ('AndroidManifest.xml', 'classes.jar', 'R.txt')])
        dest = 'target/classes' if aar in main_aars else 'target/test-classes'
        jars = [f'{d}/classes.jar'] if os.path.exists(f'{d}/classes.jar') else []
        if os.path.isdir(f'{d}/libs'):
            jars += sorted(f'{d}/libs/{j}' for j in os.listdir(f'{d}/libs') if j.endswith('.jar'))
        pkg = manifest_package(f'{d}/AndroidManifest.xml') if os.path.exists(f'{d}/AndroidManifest.xml') else None
        needle = (pkg.replace('.', '/') + '/R$').encode() if pkg else None
        uses_r = False
        for jar in jars:
            uses_r = copy_classes(jar, dest, tag, services, needle) or uses_r
        if os.path.isdir(f'{d}/res') and os.listdir(f'{d}/res'):
            res_dirs.append(f'{d}/res')
            # An R class only for AARs whose code reads it: R.java for all 80 packages doubled javac's time.
            if uses_r and pkg != app_pkg and pkg not in packages:
                packages.append(pkg)
            if pkg and os.path.exists(f'{d}/R.txt'):
                rtxt.append((pkg, f'{d}/R.txt'))
        if os.path.isdir(f'{d}/assets'):
            shutil.copytree(f'{d}/assets', f'{work}/assets', dirs_exist_ok=True)
    if os.path.isdir('src/main/assets'):   # the app's own assets, over the AARs'
        shutil.copytree('src/main/assets', f'{work}/assets', dirs_exist_ok=True)
    macros = {}
    for r in res_dirs:
        collect_macros(r, macros)
    for r in res_dirs:
        fix_res_for_aapt1(r, macros)
    for path, parts in services.items():
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('\n'.join(p.strip() for p in parts) + '\n')
    for p in extra.replace(',', ':').split(':'):
        if p and p != app_pkg and p not in packages:
            packages.append(p)

    # R.java and the resource APK. The first -S wins over later ones (app, then AARs in Maven's order).
    gen = 'target/generated-sources/r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.abspath(f'{work}/resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-J', gen, '-F', apk, '-A', f'{work}/assets']
    if os.path.isdir('src/main/res'):
        cmd += ['-S', 'src/main/res']
    for r in res_dirs:
        cmd += ['-S', r]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed (command above)')

    complete_r_classes(gen, rtxt, f'{work}/missing-r-fields.txt')

    props = 'target/test-classes/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                f'android_resource_apk={apk}\n'
                f'android_custom_package={app_pkg}\n')
    print(f'aar.py: {len(all_aars)} AARs ({len(main_aars)} main), R for {1 + len(packages)} packages, {apk}')


if __name__ == '__main__':
    main()
