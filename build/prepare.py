#!/usr/bin/env python3
"""Maven's generate-sources step (pom.xml runs it): what Gradle's Android plugin would do.

1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
2. Makes R and target/resources.ap_ with Debian's aapt2 from src/main/res and the libraries' resources,
   linked against Debian's framework-res.apk plus a small package of the newer public framework symbols.
3. Gathers src/main/java (less the files README.md leaves out of the build), stubs/ and R into target/src.
4. Writes the file through which Robolectric finds the manifest and resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
AAPT = '/usr/lib/android-sdk/build-tools/debian/aapt'
AAPT2 = '/usr/lib/android-sdk/build-tools/debian/aapt2'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
PACKAGE = 'com.ixmedor.get_sub'


def run(*cmd):
    subprocess.run(cmd, check=True)


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if not name.endswith('/') and name != 'META-INF/MANIFEST.MF':
                jar.extract(name, dest)


def unpack_aars(kind, dest, skip=()):
    """Puts each AAR's classes in dest; returns [(aar dir, package)] of those with resources."""
    out = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', kind, '*.aar'))):
        name = os.path.basename(aar)
        if name in skip:
            continue
        work = os.path.join(TARGET, 'aars', 'x', name[:-4])
        shutil.rmtree(work, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(work)
        for jar in [os.path.join(work, 'classes.jar')] + glob.glob(os.path.join(work, 'libs', '*.jar')):
            if os.path.exists(jar):
                unpack_jar(jar, dest)
        rtxt = os.path.join(work, 'R.txt')
        if os.path.isdir(os.path.join(work, 'res')) and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            package = re.search(r'package="([^"]+)"', open(os.path.join(work, 'AndroidManifest.xml')).read()).group(1)
            out.append((work, package))
    return out


def inline_macros(res):
    """This aapt2 doesn't know <macro>: puts each @macro/x's value in its place."""
    macros = {}
    files = glob.glob(os.path.join(res, 'values*', '*.xml'))
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


VALUES = {'attr': '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
          'color': '<color name="%s">#00000000</color>', 'dimen': '<dimen name="%s">0dp</dimen>',
          'string': '<string name="%s"></string>', 'style': '<style name="%s" parent=""/>',
          'id': '<item type="id" name="%s"/>', 'integer': '<integer name="%s">0</integer>',
          'bool': '<bool name="%s">false</bool>', 'drawable': '<drawable name="%s">#00000000</drawable>'}


def framework_extra():
    """framework-res.apk is API 29: a package 'android' with the newer public symbols, at android-all's ids."""
    apk = os.path.join(TARGET, 'android-extra.apk')
    have = set()
    dump = subprocess.run([AAPT2, 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    for m in re.finditer(r'resource 0x[0-9a-f]+ ([a-z]+)/(\S+)', dump):
        have.add((m.group(1), m.group(2)))
    jar = os.path.join(TARGET, 'aars', 'android-all.jar')
    classes = [n[:-6].replace('/', '.') for n in zipfile.ZipFile(jar).namelist() if re.match(r'android/R\$\w+\.class$', n)]
    javap = subprocess.run(['javap', '-constants', '-cp', jar] + classes, capture_output=True, text=True).stdout
    items, public, kind = [], [], None
    for line in javap.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s+public static final int (\w+) = (-?\d+);', line)
        if not m or kind not in VALUES:
            continue
        name = m.group(1)
        if kind == 'style':
            name = name.replace('_', '.')
        if (kind, name) in have or (kind == 'style' and (kind, m.group(1)) in have):
            continue
        items.append(VALUES[kind] % name)
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(m.group(2)) & 0xffffffff))
    res = os.path.join(TARGET, 'android-extra', 'res', 'values')
    os.makedirs(res, exist_ok=True)
    open(os.path.join(res, 'values.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(items))
    open(os.path.join(res, 'public.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    manifest = os.path.join(TARGET, 'android-extra', 'AndroidManifest.xml')
    open(manifest, 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(AAPT, 'package', '-x', '-f', '-M', manifest, '-S', os.path.dirname(res), '-F', apk)
    return apk


def resources(libs):
    flat = os.path.join(TARGET, 'res-flat')
    os.makedirs(flat, exist_ok=True)
    zips = []
    for work, package in libs:
        inline_macros(os.path.join(work, 'res'))
        out = os.path.join(flat, os.path.basename(work) + '.zip')
        run(AAPT2, 'compile', '--dir', os.path.join(work, 'res'), '-o', out)
        zips.append(out)
    app = os.path.join(flat, 'app.zip')
    run(AAPT2, 'compile', '--dir', os.path.join(ROOT, 'src/main/res'), '-o', app)
    gen = os.path.join(TARGET, 'src')
    cmd = [AAPT2, 'link', '-I', FRAMEWORK, '-I', framework_extra(), '--manifest', MANIFEST, '--java', gen,
           '--auto-add-overlay', '--no-version-vectors', '-o', os.path.join(TARGET, 'resources.ap_')]
    packages = sorted({p for _, p in libs if p != PACKAGE})
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    for z in zips:
        cmd += ['-R', z]
    cmd += ['-R', app]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run(*cmd)


def left_out():
    """The paths README.md lists under 'Left out of the build' (a folder ends in /)."""
    paths, inside = [], False
    for line in open(os.path.join(ROOT, 'README.md'), encoding='utf-8'):
        if line.startswith('## '):
            inside = line.strip() == '## Left out of the build'
        elif inside:
            m = re.match(r'- `([^`]+)`', line)
            if m:
                paths.append(m.group(1))
    return paths


def sources():
    dest = os.path.join(TARGET, 'src')
    skip = left_out()
    only = os.environ.get('ONLY')  # a file of paths: build just these (a work-in-progress check)
    if only:
        keep = [l.strip() for l in open(only) if l.strip() and not l.startswith('#')]
        skip = []
    for top in ('src/main/java', 'stubs'):
        base = os.path.join(ROOT, top)
        for folder, _, files in os.walk(base):
            for f in files:
                path = os.path.relpath(os.path.join(folder, f), ROOT)
                if not f.endswith(('.java', '.kt')) or any(path == s or (s.endswith('/') and path.startswith(s)) for s in skip):
                    continue
                if only and top != 'stubs' and not any(path == k or (k.endswith('/') and path.startswith(k)) for k in keep):
                    continue
                out = os.path.join(dest, os.path.relpath(os.path.join(folder, f), base))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copyfile(os.path.join(folder, f), out)


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    libs = unpack_aars('main', classes)
    main_aars = set(os.listdir(os.path.join(TARGET, 'aars', 'main')))
    unpack_aars('test', test_classes, skip=main_aars)
    shutil.rmtree(os.path.join(TARGET, 'src'), ignore_errors=True)
    resources(libs)
    sources()
    config = os.path.join(test_classes, 'com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                            % (MANIFEST, os.path.join(TARGET, 'resources.ap_'), PACKAGE))


if __name__ == '__main__':
    main()
