#!/usr/bin/env python3
"""Build step (mvn generate-sources): the AARs' classes into target/classes, and R for every R package the code
imports plus each library's, made by Debian's aapt (Android 10) from src/main/res and the AARs' res, with the
ids that public.xml pins. aapt 1 can't read some of what newer AARs hold, so those entries are dropped first.
Writes the resource table for Robolectric (com/android/tools/test_config.properties)."""
import glob, os, re, shutil, subprocess, sys, zipfile

build = sys.argv[1]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
classes = os.path.join(build, 'classes')
os.makedirs(classes, exist_ok=True)
libres, packages, macros = [], [], {}
for file in sorted(glob.glob(os.path.join(build, 'aars', '*.aar'))):
    aar = file[:-4]
    if not os.path.isdir(aar):
        zipfile.ZipFile(file).extractall(aar)
        jar = os.path.join(aar, 'classes.jar')
        if os.path.exists(jar):
            zipfile.ZipFile(jar).extractall(classes)
for file in glob.glob(os.path.join(build, 'test-aars', '*.aar')):
    if not os.path.exists(os.path.join(build, 'aars', os.path.basename(file))):
        with zipfile.ZipFile(file) as aar:
            zipfile.ZipFile(aar.open('classes.jar')).extractall(os.path.join(build, 'test-classes'))
for values in glob.glob(os.path.join(build, 'aars', '*', 'res', 'values*', '*.xml')):
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values).read()))
for aar in sorted(glob.glob(os.path.join(build, 'aars', '*/'))):
    aar = aar.rstrip('/')
    manifest = os.path.join(aar, 'AndroidManifest.xml')
    rtxt = os.path.join(aar, 'R.txt')
    if os.path.exists(manifest) and os.path.exists(rtxt) and os.path.getsize(rtxt):
        packages.append(re.search(r'package="([^"]+)"', open(manifest).read()).group(1))
    res = os.path.join(aar, 'res')
    if not os.path.isdir(res):
        continue
    out = os.path.join(build, 'aar-res', os.path.basename(aar))
    shutil.rmtree(out, ignore_errors=True)
    for d in os.listdir(res):
        api = re.search(r'-v(\d+)', d)
        if api and int(api.group(1)) > 29:
            continue  # newer than aapt's framework-res
        os.makedirs(os.path.join(out, d))
        for f in os.listdir(os.path.join(res, d)):
            src = open(os.path.join(res, d, f), 'rb').read()
            if f.endswith('.xml'):
                text = src.decode()
                text = re.sub(r'<macro\b.*?</macro>', '', text, flags=re.S)
                for _ in range(3):
                    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                text = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', '', text)
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
                # the styleable keeps its field (ColorStateListItem_android_lStar) through an app attr of that name
                text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
                text = text.replace('"@id/', '"@+id/') if d.startswith('layout') else text
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

                def dedupe(m):
                    seen = set()

                    def one(a):
                        n = a.group(1)
                        if n in seen:
                            return ''
                        seen.add(n)
                        return a.group(0)
                    return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*/>', one, m.group(0))
                text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
                src = text.encode()
            open(os.path.join(out, d, f), 'wb').write(src)
    if os.path.isdir(out):
        libres.append(out)

# R packages that the app's code imports (import x.y.R), beside the manifest's own
srcs = os.path.join(build, 'app-sources')
for dirpath, _, files in os.walk(srcs):
    for f in files:
        for m in re.finditer(r'^import ([\w.]+)\.R\b', open(os.path.join(dirpath, f), errors='replace').read(), re.M):
            if m.group(1) not in packages and m.group(1) != 'android':
                packages.append(m.group(1))

gen = os.path.join(build, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(build, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-S', os.path.join(root, 'src/main/res')]
for r in libres:
    cmd += ['-S', r]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', apk,
        '--extra-packages', ':'.join(packages)]
if os.path.isdir(os.path.join(root, 'src/main/assets')):
    cmd += ['-A', os.path.join(root, 'src/main/assets')]
p = subprocess.run(cmd, capture_output=True, text=True)
if p.returncode:
    sys.exit(p.stderr[-20000:])
cfg = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={os.path.join(root, "src/main/AndroidManifest.xml")}\n'
            f'android_merged_assets={os.path.join(root, "src/main/assets")}\n')
