#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt (v1, API 29 framework) in the build.
Copies the res of each unpacked AAR, mending what aapt v1 refuses, then runs one aapt call over
the app's res and all of them: R.java for the app and every library package, the resource
package (resources.ap_) that Robolectric loads, and R.txt. Last, it aliases
R.styleable.ColorStateListItem_android_lStar (an API 31 attr the API 29 framework lacks).
usage: aapt.py AARS_DIR MANIFEST APP_RES OUT_DIR"""
import sys, os, re, shutil, subprocess

aars, manifest, app_res, out = sys.argv[1:5]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def mend(res):
    """Mends one copied res folder so that aapt v1 accepts it."""
    fractions = set()
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > 29:  # names android: resources the API 29 framework lacks
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read(); o = s
            if not os.path.basename(root).startswith('values'):
                s = s.replace('"@id/', '"@+id/')  # ids declared later in the file
            else:
                s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
                s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
                s = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', s)
                s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', s)
                fractions |= set(re.findall(r'<item name="([^"]+)" type="fraction">', s))
                def dedupe(m):
                    seen = set(); lines = []
                    for line in m.group(0).split('\n'):
                        k = re.search(r'<attr\s+name="([^"]+)"\s*/>', line)
                        if k:
                            if k.group(1) in seen:
                                continue
                            seen.add(k.group(1))
                        lines.append(line)
                    return '\n'.join(lines)
                s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and fractions:
                p = os.path.join(root, f)
                s = open(p, encoding='utf-8').read(); o = s
                for n in fractions:
                    s = s.replace('@dimen/' + n + '<', '@fraction/' + n + '<').replace('@dimen/' + n + '"', '@fraction/' + n + '"')
                if s != o:
                    open(p, 'w', encoding='utf-8').write(s)


shutil.rmtree(out, ignore_errors=True)
os.makedirs(os.path.join(out, 'gen')); os.makedirs(os.path.join(out, 'assets'))
args, packages = [], []
for name in sorted(os.listdir(aars)):
    src = os.path.join(aars, name)
    if not os.path.isdir(os.path.join(src, 'res')):
        continue
    dst = os.path.join(out, 'libres', name)
    shutil.copytree(os.path.join(src, 'res'), dst)
    mend(dst)
    args += ['-S', dst]
    packages.append(re.search(r'package="([^"]+)"', open(os.path.join(src, 'AndroidManifest.xml')).read()).group(1))
# The in-tree client library reads its strings through its own R (com.obrenor.client.R).
packages.append('com.obrenor.client')
shutil.copy(manifest, os.path.join(out, 'AndroidManifest.xml'))
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                '-M', manifest, '-S', app_res] + args +
               ['-I', FRAMEWORK, '--extra-packages', ':'.join(packages),
                '-J', os.path.join(out, 'gen'), '-F', os.path.join(out, 'resources.ap_'),
                '--output-text-symbols', out], check=True)
for root, _, files in os.walk(os.path.join(out, 'gen')):
    for f in files:
        p = os.path.join(root, f); s = open(p).read()
        if 'ColorStateListItem_lStar' in s and 'ColorStateListItem_android_lStar' not in s:
            m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);', s)
            s = s.replace(m.group(0), m.group(0) + '\n        public static %sint ColorStateListItem_android_lStar = %s;' % (m.group(1) or '', m.group(2)))
            open(p, 'w').write(s)
