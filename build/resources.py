#!/usr/bin/env python3
"""Builds the app's Android resources without Gradle; Maven runs it at generate-sources.

1. Unpacks every AAR of --aars: classes.jar and libs/*.jar go into --classes (META-INF
   signatures left out, *.kotlin_module kept); res/, R.txt and the manifest go into the work dir.
2. Compiles each AAR's res/ and the app's --res with aapt2 (Debian's build of Android 10) and
   links them against framework-res.apk (API 29) into --apk (binary resources.arsc, compiled
   res/, AndroidManifest.xml), which Robolectric loads as android_resource_apk.
   Copies of the AAR resources are rewritten first where aapt2/API 29 cannot take them:
   <macro> values are inlined, folders for API levels above 29 are dropped, references to
   android: symbols that API 29 lacks are dropped, and an attr that several AARs define in
   different forms is defined once (the union of its formats and values).
3. Writes into --java-out: com.aa.android.R (the whole table), R for each AAR package (the names
   of the AAR's R.txt, ids of the final table) and R for every other package whose code uses its
   own R; those small classes extend the nested classes of com.aa.android.R, so they hold the
   same ids without repeating the table.
   R.java files that the source tree holds are not generated again: ids of package 0x7f are
   pinned by res/values/public.xml and checked here; a committed R of another package id (a
   feature module's, e.g. 0x80) is linked as a second package of the same table, holding the
   resources its R names, and merged into the resources.arsc.
Work already done is skipped (stamps in the work dir); the time of each step is printed.
"""
import argparse
import hashlib
import io
import json
import os
import re
import shutil
import struct
import subprocess
import sys
import threading
import time
import zipfile
import xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

VERSION = '2'  # bump to redo all cached work after a change of the rewriting rules
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
for _p, _u in (('android', ANDROID_NS), ('app', 'http://schemas.android.com/apk/res-auto'),
               ('tools', 'http://schemas.android.com/tools'), ('aapt', 'http://schemas.android.com/aapt'),
               ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(_p, _u)

FILE_TYPES = {'anim', 'animator', 'drawable', 'font', 'interpolator', 'layout', 'menu', 'mipmap',
              'navigation', 'raw', 'transition', 'xml', 'color'}
R_TYPES = ('anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font',
           'fraction', 'id', 'integer', 'interpolator', 'layout', 'menu', 'mipmap', 'navigation',
           'plurals', 'raw', 'string', 'style', 'styleable', 'transition', 'xml')


def log(msg):
    print('resources.py: ' + msg, flush=True)


def fail(msg):
    print('resources.py: ERROR: ' + msg, file=sys.stderr, flush=True)
    sys.exit(1)


def stamp(path):
    st = os.stat(path)
    return '%d:%d' % (st.st_size, st.st_mtime_ns)


def sha(*parts):
    h = hashlib.sha1()
    for p in parts:
        h.update(p if isinstance(p, bytes) else str(p).encode())
        h.update(b'\0')
    return h.hexdigest()


def write_if_changed(path, data):
    if isinstance(data, str):
        data = data.encode('utf-8')
    try:
        with open(path, 'rb') as f:
            if f.read() == data:
                return False
    except OSError:
        pass
    os.makedirs(os.path.dirname(path) or '.', exist_ok=True)
    tmp = path + '.tmp%d' % os.getpid()
    with open(tmp, 'wb') as f:
        f.write(data)
    os.replace(tmp, path)
    return True


def run(cmd, what):
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode != 0:
        out = p.stdout.strip().splitlines()
        print('\n'.join(out[:200]), file=sys.stderr)
        if len(out) > 200:
            print('... (%d more lines)' % (len(out) - 200), file=sys.stderr)
        fail('%s failed (exit %d)' % (what, p.returncode))
    return p.stdout


def api_of_dir(dirname):
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return int(m.group(1)) if m else 0


def res_name(relpath):
    """'layout-land/foo.xml' -> ('layout', 'foo'); values files -> None."""
    d, f = relpath.split('/', 1)
    t = d.split('-', 1)[0]
    if t == 'values':
        return None
    n = f.split('.', 1)[0]
    return t, n


# --------------------------------------------------------------------------- AAR unpacking

def keep_jar_entry(name):
    if name.endswith('/') or name.endswith('module-info.class'):
        return False
    if name.startswith('META-INF/'):
        base = name[9:]
        if base.upper() in ('MANIFEST.MF', 'INDEX.LIST') or re.search(r'\.(SF|RSA|DSA|EC)$', base, re.I):
            return False
    return '..' not in name.split('/')


def unpack_aar(path, libdir, classes):
    probe = None
    shutil.rmtree(libdir, ignore_errors=True)
    os.makedirs(libdir)
    made = set()
    with zipfile.ZipFile(path) as z:
        for info in z.infolist():
            n = info.filename
            if n.endswith('/') or '..' in n.split('/'):
                continue
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(info))) as j:
                    for e in j.infolist():
                        if not keep_jar_entry(e.filename):
                            continue
                        out = os.path.join(classes, e.filename)
                        d = os.path.dirname(out)
                        if d not in made:
                            os.makedirs(d, exist_ok=True)
                            made.add(d)
                        tmp = '%s.%d-%d.tmp' % (out, os.getpid(), threading.get_ident())
                        with open(tmp, 'wb') as f:
                            f.write(j.read(e))
                        os.replace(tmp, out)
                        if probe is None and e.filename.endswith('.class'):
                            probe = e.filename
            elif n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml'):
                z.extract(info, libdir)
    pkg = None
    mf = os.path.join(libdir, 'AndroidManifest.xml')
    if os.path.exists(mf):
        m = re.search(r'\bpackage\s*=\s*"([^"]+)"', open(mf, encoding='utf-8', errors='replace').read())
        pkg = m.group(1) if m else None
    resdir = os.path.join(libdir, 'res')
    has_res = os.path.isdir(resdir) and any(files for _, _, files in os.walk(resdir))
    return {'probe': probe, 'package': pkg, 'has_res': has_res}


# --------------------------------------------------------------------------- framework symbols

def framework_symbols(aapt2, fw, work):
    cache = os.path.join(work, 'framework.json')
    st = stamp(fw)
    try:
        with open(cache) as f:
            d = json.load(f)
        if d.get('stamp') == st:
            return d['public']
    except (OSError, ValueError):
        pass
    out = run([aapt2, 'dump', 'resources', fw], 'aapt2 dump resources ' + fw)
    public = {}
    for m in re.finditer(r'^\s*resource (0x[0-9a-f]{8}) (\w+/[\w.]+) PUBLIC', out, re.M):
        public[m.group(2)] = int(m.group(1), 16)
    with open(cache, 'w') as f:
        json.dump({'stamp': st, 'public': public}, f)
    return public


# --------------------------------------------------------------------------- AAR res analysis

def attr_sig(el):
    fmt = sorted(x.strip() for x in (el.get('format') or '').split('|') if x.strip())
    kids = sorted('%s:%s=%s' % (c.tag, c.get('name'), c.get('value')) for c in el if c.tag in ('enum', 'flag'))
    return (fmt, kids)


def attr_defs(root):
    """Strong attr definitions in a values tree: name -> sig."""
    defs = {}
    for el in root:
        if el.tag == 'attr':  # top level: strong even without a format
            cands = [(el, True)]
        elif el.tag == 'declare-styleable':
            cands = [(c, False) for c in el if c.tag == 'attr']
        else:
            continue
        for a, top in cands:
            n = a.get('name') or ''
            if n.startswith('android:') or ':' in n:
                continue
            fmt, kids = attr_sig(a)
            if fmt or kids:
                if n not in defs or defs[n] == ([], []):
                    defs[n] = (fmt, kids)
            elif top and n not in defs:
                defs[n] = ([], [])
    return defs


MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def analyze_lib(resdir):
    """Per AAR (cached): strong attr defs, macros."""
    attrs, macros = {}, {}
    for d in sorted(os.listdir(resdir)):
        if not d.startswith('values') or api_of_dir(d) > 0:
            continue
        for f in sorted(os.listdir(os.path.join(resdir, d))):
            if not f.endswith('.xml'):
                continue
            text = open(os.path.join(resdir, d, f), encoding='utf-8').read()
            for m in MACRO_RE.finditer(text):
                macros[m.group(1)] = m.group(2).strip()
            try:
                root = ET.fromstring(MACRO_RE.sub('', text).encode('utf-8'))
            except ET.ParseError:
                continue
            for n, sig in attr_defs(root).items():
                attrs.setdefault(n, sig)
    return {'attrs': {k: [v[0], v[1]] for k, v in attrs.items()}, 'macros': macros}


ANDROID_REF_RE = re.compile(r'^\s*([@?])\*?android:(?:(\w+)/)?([\w.]+)\s*$')


def missing_android_ref(value, fw):
    """True when value is a reference to an android: symbol that API 29 lacks."""
    if not value:
        return False
    m = ANDROID_REF_RE.match(value)
    if not m:
        return False
    kind, typ, name = m.groups()
    if kind == '?' and typ is None:
        typ = 'attr'
    if typ is None:
        return False
    if typ in ('id',):
        return False
    return '%s/%s' % (typ, name) not in fw


def inline_macros(text, macros):
    def rep(m, depth=0):
        v = macros.get(m.group(1))
        if v is None:
            return m.group(0)
        return re.sub(r'@macro/([\w.]+)', rep, v) if depth < 10 else v
    text = MACRO_RE.sub('', text)
    return re.sub(r'@macro/([\w.]+)', rep, text)


def rewrite_values(text, macros, fw, strip_attrs, union_defs, notes):
    if macros and ('<macro' in text or '@macro/' in text):
        text = inline_macros(text, macros)
    needs = ('android:' in text) or strip_attrs or union_defs
    if not needs:
        return text
    root = ET.fromstring(text.encode('utf-8'))
    changed = False

    def fix_attr(parent, a, in_styleable):
        nonlocal changed
        n = a.get('name') or ''
        if n.startswith('android:'):
            if 'attr/' + n[8:] not in fw:
                parent.remove(a)
                notes.add('android:' + n[8:])
                changed = True
            return
        if n in union_defs:
            fmt, kids = union_defs[n]
            if attr_sig(a) != (fmt, kids) and (a.get('format') or len(a) or not in_styleable):
                for c in list(a):
                    a.remove(c)
                if fmt:
                    a.set('format', '|'.join(fmt))
                elif 'format' in a.attrib:
                    del a.attrib['format']
                for k in kids:
                    tag, rest = k.split(':', 1)
                    nm, val = rest.split('=', 1)
                    ET.SubElement(a, tag, {'name': nm, 'value': val})
                changed = True
        elif n in strip_attrs and (a.get('format') or len(a) or not in_styleable):
            if in_styleable:
                for c in list(a):
                    a.remove(c)
                a.attrib.pop('format', None)
            else:
                parent.remove(a)
            changed = True

    for el in list(root):
        if el.tag == 'attr':
            fix_attr(root, el, False)
        elif el.tag == 'declare-styleable':
            for a in list(el):
                if a.tag == 'attr':
                    fix_attr(el, a, True)
        elif el.tag == 'style':
            for it in list(el):
                n = it.get('name') or ''
                if (n.startswith('android:') and 'attr/' + n[8:] not in fw) or missing_android_ref(it.text, fw):
                    el.remove(it)
                    notes.add(n if n.startswith('android:') else (it.text or '').strip())
                    changed = True
        elif len(el) == 0 and missing_android_ref(el.text, fw):
            root.remove(el)
            notes.add((el.text or '').strip())
            changed = True
        elif el.tag in ('array', 'string-array', 'integer-array'):
            for it in list(el):
                if missing_android_ref(it.text, fw):
                    el.remove(it)
                    changed = True
    if not changed:
        return text
    return '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding='unicode')


ANDROID_ATTR_RE = re.compile(r'\sandroid:(\w+)\s*=\s*"([^"]*)"')


def rewrite_xml(text, macros, fw, notes):
    if macros and '@macro/' in text:
        text = inline_macros(text, macros)
    bad = False
    for m in ANDROID_ATTR_RE.finditer(text):
        if 'attr/' + m.group(1) not in fw or missing_android_ref(m.group(2), fw):
            bad = True
            break
    if not bad:
        for m in re.finditer(r'"([@?]\*?android:[\w/.]+)"', text):
            if missing_android_ref(m.group(1), fw):
                bad = True
                break
    if not bad:
        return text
    root = ET.fromstring(text.encode('utf-8'))
    for el in root.iter():
        for k in list(el.attrib):
            v = el.attrib[k]
            if k.startswith('{%s}' % ANDROID_NS) and 'attr/' + k[len(ANDROID_NS) + 2:] not in fw:
                del el.attrib[k]
                notes.add('android:' + k[len(ANDROID_NS) + 2:])
            elif missing_android_ref(v, fw):
                del el.attrib[k]
                notes.add(v)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding='unicode')


def prepare_lib(src, dst, macros, fw, strip_attrs, union_defs, max_api):
    """Copies src (an AAR's res/) to dst with the rewrites; returns notes of what was changed."""
    shutil.rmtree(dst, ignore_errors=True)
    notes, dropped = set(), []
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd):
            continue
        if api_of_dir(d) > max_api:
            dropped.append(d)
            continue
        os.makedirs(os.path.join(dst, d))
        for f in os.listdir(sd):
            sp, dp = os.path.join(sd, f), os.path.join(dst, d, f)
            if f.endswith('.xml'):
                text = open(sp, encoding='utf-8').read()
                if d.startswith('values'):
                    new = rewrite_values(text, macros, fw, strip_attrs, union_defs, notes)
                else:
                    new = rewrite_xml(text, macros, fw, notes)
                if new != text:
                    with open(dp, 'w', encoding='utf-8') as fo:
                        fo.write(new)
                    continue
            try:
                os.link(sp, dp)
            except OSError:
                shutil.copyfile(sp, dp)
    if macros:
        notes.add('%d <macro> values inlined' % len(macros))
    if strip_attrs or union_defs:
        notes.add('attr definitions merged: ' + ' '.join(sorted(set(strip_attrs) | set(union_defs))))
    if dropped:
        notes.add('dropped folders ' + ' '.join(dropped))
    return sorted(notes)


# --------------------------------------------------------------------------- app res

def app_res_files(resdir):
    files = {}
    if not os.path.isdir(resdir):
        return files
    for d in sorted(os.listdir(resdir)):
        sd = os.path.join(resdir, d)
        if not os.path.isdir(sd):
            continue
        for f in sorted(os.listdir(sd)):
            if f.startswith('.') or f.endswith('~'):
                continue
            p = os.path.join(sd, f)
            if os.path.isfile(p):
                files[d + '/' + f] = stamp(p)
    return files


def flat_name(rel):
    d, f = rel.split('/', 1)
    if d.split('-', 1)[0] == 'values':
        return '%s_%s.arsc.flat' % (d, f.rsplit('.', 1)[0])
    return '%s_%s.flat' % (d, f)


def compile_app(aapt2, resdir, outdir, state):
    """Compiles changed app res files one flat each; returns {relpath: flat path}."""
    os.makedirs(outdir, exist_ok=True)
    files = app_res_files(resdir)
    old = state.get('app_files', {})
    todo = [r for r, s in files.items() if old.get(r) != s or not os.path.exists(os.path.join(outdir, flat_name(r)))]
    for r in old:
        if r not in files:
            try:
                os.remove(os.path.join(outdir, flat_name(r)))
            except OSError:
                pass
    if todo:
        tmp = outdir + '.new'
        shutil.rmtree(tmp, ignore_errors=True)
        os.makedirs(tmp)
        for i in range(0, len(todo), 500):
            chunk = todo[i:i + 500]
            run([aapt2, 'compile', '-o', tmp] + [os.path.join(resdir, r) for r in chunk], 'aapt2 compile (app res)')
        for r in todo:
            fn = flat_name(r)
            if not os.path.exists(os.path.join(tmp, fn)):
                fail('aapt2 compile gave no %s for %s' % (fn, r))
            os.replace(os.path.join(tmp, fn), os.path.join(outdir, fn))
        shutil.rmtree(tmp, ignore_errors=True)
    state['app_files'] = files
    return {r: os.path.join(outdir, flat_name(r)) for r in files}, len(todo)


def app_values(resdir):
    """(type, name) -> [(values dir, element)] and strong attr defs of the app's values files."""
    vals, attrs = {}, {}
    if not os.path.isdir(resdir):
        return vals, attrs
    for d in sorted(os.listdir(resdir)):
        if not d.startswith('values') or not os.path.isdir(os.path.join(resdir, d)):
            continue
        for f in sorted(os.listdir(os.path.join(resdir, d))):
            if not f.endswith('.xml'):
                continue
            try:
                root = ET.parse(os.path.join(resdir, d, f)).getroot()
            except ET.ParseError as e:
                fail('%s/%s: %s' % (d, f, e))
            if d == 'values':
                for n, sig in attr_defs(root).items():
                    attrs.setdefault(n, sig)
            for el in root:
                t = el.tag
                if t == 'item':
                    t = el.get('type')
                elif t in ('string-array', 'integer-array'):
                    t = 'array'
                elif t == 'declare-styleable':
                    t = 'styleable'
                if t and el.get('name'):
                    vals.setdefault((t, el.get('name')), []).append((d, el))
    return vals, attrs


# --------------------------------------------------------------------------- R.txt and R.java

def parse_rtxt(path):
    """-> ({type: {name: value}}, {styleable: [values]}, {styleable: {child: index}})"""
    ids, arrays, kids = {}, {}, {}
    if not os.path.exists(path):
        return ids, arrays, kids
    for line in open(path, encoding='utf-8'):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            body = p[3].strip().strip('{}').strip()
            arrays[p[2]] = [int(x, 16) if x.strip().lower().startswith('0x') else int(x) for x in body.split(',') if x.strip()]
        elif p[1] == 'styleable':
            kids.setdefault('', {})[p[2]] = int(p[3])
        else:
            ids.setdefault(p[1], {})[p[2]] = int(p[3], 16) if p[3].strip().lower().startswith('0x') else int(p[3])
    # attach children to their styleable (longest styleable name that prefixes the child)
    by_sty = {s: {} for s in arrays}
    for child, idx in kids.get('', {}).items():
        s = child
        while '_' in s:
            s = s.rsplit('_', 1)[0]
            if s in by_sty:
                by_sty[s][child] = idx
                break
    return ids, arrays, by_sty


def parse_committed_r(path):
    text = open(path, encoding='utf-8').read()
    pkg = re.search(r'^\s*package\s+([\w.]+)\s*;', text, re.M).group(1)
    entries, cls = [], None
    for line in text.splitlines():
        m = re.match(r'\s*public static (?:final )?class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cls and cls != 'styleable':
            entries.append((cls, m.group(1), int(m.group(2), 0)))
    return pkg, entries


def java_int(v):
    return '0x%08x' % (v & 0xffffffff) if v else '0'


def gen_app_r(pkg, ids, arrays, kids):
    out = ['/* Generated by build/resources.py from the linked resource table. Do not edit. */',
           'package %s;' % pkg, '', 'public final class R {']
    for t in sorted(ids):
        if t == 'styleable':
            continue
        out.append('    public static class %s {' % t)
        for n, v in sorted(ids[t].items()):
            out.append('        public static final int %s = %s;' % (n, java_int(v)))
        out.append('    }')
    # styleable arrays: static initialisers stay far below the 64 KB method limit by putting the
    # arrays into holder classes of at most 2000 values each
    out.append('    public static class styleable {')
    holders, cur, size = [], [], 0
    for s in sorted(arrays):
        if size + len(arrays[s]) > 2000 and cur:
            holders.append(cur)
            cur, size = [], 0
        cur.append(s)
        size += len(arrays[s]) + 1
    if cur:
        holders.append(cur)
    for i, hs in enumerate(holders):
        for s in hs:
            out.append('        public static final int[] %s = S%d.%s;' % (s, i, s))
    for s in sorted(arrays):
        for c, idx in sorted(kids.get(s, {}).items()):
            out.append('        public static final int %s = %d;' % (c, idx))
    for i, hs in enumerate(holders):
        out.append('        private static final class S%d {' % i)
        for s in hs:
            out.append('            static final int[] %s = { %s };' % (s, ', '.join(java_int(v) for v in arrays[s])))
        out.append('        }')
    out.append('    }')
    out.append('}')
    return '\n'.join(out) + '\n'


def gen_sub_r(pkg, app_pkg, types, extra=None, styleables=None, app_types=None):
    """R whose nested classes extend those of the app R (same ids, no copy of the table)."""
    out = ['/* Generated by build/resources.py: the ids of %s.R. Do not edit. */' % app_pkg,
           'package %s;' % pkg, '', 'public final class R {']
    for t in sorted(types):
        if t == 'styleable' and styleables is not None:
            continue
        fields = sorted((extra or {}).get(t, {}).items())
        if app_types is not None and t not in app_types:
            out.append('    public static final class %s {' % t)
            for n, v in fields:
                out.append('        public static final int %s = %s;' % (n, java_int(v)))
            out.append('    }')
            continue
        if not fields:
            out.append('    public static final class %s extends %s.R.%s {}' % (t, app_pkg, t))
            continue
        out.append('    public static final class %s extends %s.R.%s {' % (t, app_pkg, t))
        for n, v in fields:
            out.append('        public static final int %s = %s;' % (n, java_int(v)))
        out.append('    }')
    if styleables:
        out.append('    public static final class styleable {')
        for s, (vals, ks) in sorted(styleables.items()):
            out.append('        public static final int[] %s = { %s };' % (s, ', '.join(java_int(v) for v in vals)))
            for c, idx in sorted(ks.items()):
                out.append('        public static final int %s = %d;' % (c, idx))
        out.append('    }')
    out.append('}')
    return '\n'.join(out) + '\n'


def lib_r(pkg, app_pkg, rtxts, app_ids, fw):
    """R of an AAR package: the names of its R.txt with the final ids."""
    names, styl = {}, {}
    for rt in rtxts:
        ids, arrays, kids = parse_rtxt(rt)
        for t, d in ids.items():
            names.setdefault(t, set()).update(d)
        for s, vals in arrays.items():
            if s not in styl or len(kids.get(s, {})) > len(styl[s][1]):
                styl[s] = (vals, kids.get(s, {}))
    types = set(names) | set(app_ids)
    extra = {}
    for t, ns in names.items():
        for n in ns:
            if n not in app_ids.get(t, {}):
                extra.setdefault(t, {})[n] = 0
    styleables = {}
    for s, (vals, ks) in styl.items():
        attrs = []
        for child, idx in ks.items():
            an = child[len(s) + 1:]
            v = vals[idx] if idx < len(vals) else 0
            if (v >> 24) == 0x01:
                val = v
            elif an in app_ids.get('attr', {}):
                val = app_ids['attr'][an]
            elif an.startswith('android_') and 'attr/' + an[8:] in fw:
                val = fw['attr/' + an[8:]]
            else:
                val = 0
            attrs.append((val & 0xffffffff, child))
        attrs.sort()
        styleables[s] = ([a[0] for a in attrs], {c: i for i, (_, c) in enumerate(attrs)})
    types.add('styleable')
    return gen_sub_r(pkg, app_pkg, types, extra, styleables, set(app_ids) | {'styleable'})


# --------------------------------------------------------------------------- own packages using R

R_USE_RE = re.compile(r'(?<![\w.])((?:[a-z_]\w*\.)+)R\.(?:%s)\b' % '|'.join(R_TYPES))
BARE_R_RE = re.compile(r'(?<![\w.])R\.(?:%s)\b' % '|'.join(R_TYPES))
IMPORT_R_RE = re.compile(r'^\s*import\s+([\w.]+)\.R(?:\.\w+)*(?:\s+as\s+\w+)?\s*;?\s*$', re.M)
PACKAGE_RE = re.compile(r'^\s*package\s+([\w.]+)', re.M)


def scan_file(p, f):
    """-> (packages whose R the file names, package if the file is a committed R class)"""
    try:
        text = open(p, encoding='utf-8', errors='replace').read()
    except OSError:
        return [], None
    m = PACKAGE_RE.search(text)
    pkg = m.group(1) if m else ''
    if f == 'R.java' and re.search(r'\bclass\s+R\b', text):
        return [], pkg
    if 'R.' not in text:
        return [], None
    imps = set(IMPORT_R_RE.findall(text))
    used = set(imps)
    for m in R_USE_RE.finditer(text):
        q = m.group(1)[:-1]
        if q != 'android' and not q.startswith(('android.', 'java.')):
            used.add(q)
    if not imps and pkg and BARE_R_RE.search(text):
        used.add(pkg)
    return sorted(used), None


def scan_r_packages(src, state):
    """Packages whose R the code names: imports of x.R, qualified x.R.type, bare R. in a file
    that imports no R (its own package's R); and the committed R.java files. Cached per file."""
    used, committed = set(), {}
    old, new = state.get('scan', {}), {}
    for dp, dns, fns in os.walk(src):
        for f in fns:
            if not f.endswith(('.java', '.kt')):
                continue
            p = os.path.join(dp, f)
            try:
                st = stamp(p)
            except OSError:
                continue
            rec = old.get(p)
            if not rec or rec[0] != st:
                rec = [st] + list(scan_file(p, f))
            new[p] = rec
            used.update(rec[1])
            if rec[2] is not None:
                committed[rec[2]] = p
    state['scan'] = new
    return used, committed


# --------------------------------------------------------------------------- resources.arsc merge

def _chunks(buf, off, end):
    while off < end:
        typ, hsize, size = struct.unpack_from('<HHI', buf, off)
        if size < 8:
            raise ValueError('bad chunk at %d' % off)
        yield typ, hsize, size, off
        off += size


def _read_pool(buf, off):
    """A string pool chunk -> (header fields, [raw encoded strings], [decoded strings], [[spans]])."""
    typ, hsize, size, count, scount, flags, sstart, stystart = struct.unpack_from('<HHIIIIII', buf, off)
    offs = struct.unpack_from('<%dI' % count, buf, off + hsize)
    soffs = struct.unpack_from('<%dI' % scount, buf, off + hsize + 4 * count)
    raw, text = [], []
    utf8 = flags & 0x100
    for o in offs:
        p0 = p = off + sstart + o
        if utf8:
            p += 2 if buf[p] & 0x80 else 1
            n = buf[p]
            if n & 0x80:
                n = ((n & 0x7f) << 8) | buf[p + 1]
                p += 2
            else:
                p += 1
            text.append(bytes(buf[p:p + n]).decode('utf-8', 'replace'))
            end = p + n + 1
        else:
            n = struct.unpack_from('<H', buf, p)[0]
            p += 2
            if n & 0x8000:
                n = ((n & 0x7fff) << 16) | struct.unpack_from('<H', buf, p)[0]
                p += 2
            text.append(bytes(buf[p:p + 2 * n]).decode('utf-16-le', 'replace'))
            end = p + 2 * n + 2
        raw.append(bytes(buf[p0:end]))
    styles = []
    for so in soffs:
        p = off + stystart + so
        spans = []
        while struct.unpack_from('<I', buf, p)[0] != 0xffffffff:
            spans.append(struct.unpack_from('<III', buf, p))
            p += 12
        styles.append(spans)
    return (typ, hsize, flags, bytes(buf[off + 28:off + hsize])), raw, text, styles


def _encode_string(s, utf8):
    if utf8:
        def l8(n):
            return bytes([n]) if n < 0x80 else bytes([0x80 | (n >> 8), n & 0xff])
        b = s.encode('utf-8')
        return l8(len(s.encode('utf-16-le')) // 2) + l8(len(b)) + b + b'\0'
    b = s.encode('utf-16-le')
    n = len(b) // 2
    return (struct.pack('<H', n) if n < 0x8000 else struct.pack('<HH', 0x8000 | (n >> 16), n & 0xffff)) + b + b'\0\0'


def _write_pool(head, raw, styles):
    typ, hsize, flags, rest = head
    data, offs = bytearray(), []
    for r in raw:
        offs.append(len(data))
        data += r
    while len(data) % 4:
        data += b'\0'
    sdata, soffs = bytearray(), []
    for spans in styles:
        soffs.append(len(sdata))
        for sp in spans:
            sdata += struct.pack('<III', *sp)
        sdata += struct.pack('<I', 0xffffffff)
    if styles:
        sdata += struct.pack('<II', 0xffffffff, 0xffffffff)
    sstart = hsize + 4 * len(offs) + 4 * len(soffs)
    stystart = sstart + len(data) if styles else 0
    body = struct.pack('<%dI' % len(offs), *offs) + struct.pack('<%dI' % len(soffs), *soffs) + bytes(data) + bytes(sdata)
    return struct.pack('<HHIIIIII', typ, hsize, hsize + len(body), len(offs), len(soffs), flags & ~1,
                       sstart, stystart) + rest + body


def _shift_strings(pkg, shift):
    """Package chunk with every string value index moved by shift, without library chunks
    (aapt2 lists a feature package there as its own shared library: Robolectric's
    DynamicRefTable then indexes a table by the package id as a signed byte and fails)."""
    typ, hsize, size = struct.unpack_from('<HHI', pkg, 0)
    keep = [bytes(pkg[:hsize])] + [bytes(pkg[o:o + n]) for t, _, n, o in _chunks(pkg, hsize, size) if t != 0x0203]
    buf = bytearray(b''.join(keep))
    size = len(buf)
    struct.pack_into('<I', buf, 4, size)
    for ctyp, chs, csize, coff in _chunks(buf, hsize, size):
        if ctyp != 0x0201:  # RES_TABLE_TYPE_TYPE
            continue
        tid, tflags, _, count, estart = struct.unpack_from('<BBHII', buf, coff + 8)
        if tflags & 1:
            raise ValueError('sparse type chunk not supported')
        for i in range(count):
            eo = struct.unpack_from('<I', buf, coff + chs + 4 * i)[0]
            if eo == 0xffffffff:
                continue
            p = coff + estart + eo
            esize, eflags = struct.unpack_from('<HH', buf, p)
            if eflags & 1:  # complex: map entry
                n = struct.unpack_from('<I', buf, p + 12)[0]
                q = p + esize
                for _ in range(n):
                    if buf[q + 7] == 0x03:
                        struct.pack_into('<I', buf, q + 8, struct.unpack_from('<I', buf, q + 8)[0] + shift)
                    q += 12
            else:
                q = p + esize
                if buf[q + 3] == 0x03:
                    struct.pack_into('<I', buf, q + 4, struct.unpack_from('<I', buf, q + 4)[0] + shift)
    return bytes(buf)


def merge_arsc(base, extra):
    """A table holding the packages of base and then those of extra."""
    def parts(buf):
        typ, hsize, size, npk = struct.unpack_from('<HHII', buf, 0)
        pool, pkgs = None, []
        for ctyp, chs, csize, coff in _chunks(buf, hsize, size):
            if ctyp == 0x0001 and pool is None:
                pool = coff
            elif ctyp == 0x0200:
                pkgs.append(bytes(buf[coff:coff + csize]))
        return pool, pkgs
    bpool, bpkgs = parts(base)
    xpool, xpkgs = parts(extra)
    head, raw, _, styles = _read_pool(base, bpool)
    _, _, xtext, xstyles = _read_pool(extra, xpool)
    nbase = len(raw)
    raw = raw + [_encode_string(t, head[2] & 0x100) for t in xtext]
    if xstyles:  # style i belongs to string i: pad the base's unstyled strings, then the extra's
        styles = styles + [[] for _ in range(nbase - len(styles))] + \
            [[(n + nbase, a, b) for n, a, b in spans] for spans in xstyles]
    pool = _write_pool(head, raw, styles)
    pkgs = bpkgs + [_shift_strings(p, nbase) for p in xpkgs]
    body = pool + b''.join(pkgs)
    return struct.pack('<HHII', 0x0002, 12, 12 + len(body), len(pkgs)) + body


# --------------------------------------------------------------------------- feature packages

def build_feature(aapt2, fw_apk, base_apk, app_pkg, fpkg, entries, app_flat, app_vals, work, pkg_id, min_sdk):
    """Links the resources a committed non-0x7f R names as package pkg_id of app_pkg."""
    d = os.path.join(work, 'feature', fpkg)
    shutil.rmtree(d, ignore_errors=True)
    res = os.path.join(d, 'res')
    os.makedirs(os.path.join(res, 'values'))
    by_dir, pub, files, skipped = {}, [], [], []
    for t, n, v in entries:
        fl = [p for r, p in app_flat.items() if res_name(r) == (t, n)]
        if fl:
            files += fl
        elif t == 'id':
            by_dir.setdefault('values', []).append('<item type="id" name="%s"/>' % n)
        elif (t, n) in app_vals:
            for vd, el in app_vals[(t, n)]:
                by_dir.setdefault(vd, []).append(ET.tostring(el, encoding='unicode'))
        elif t == 'string':
            by_dir.setdefault('values', []).append('<string name="%s">%s</string>' % (n, n.replace('_', ' ')))
        elif t == 'dimen':
            by_dir.setdefault('values', []).append('<dimen name="%s">0dp</dimen>' % n)
        else:
            skipped.append('%s/%s' % (t, n))
            continue
        pub.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, n, v))
    by_dir.setdefault('values', []).extend(pub)
    for vd, items in by_dir.items():
        os.makedirs(os.path.join(res, vd), exist_ok=True)
        with open(os.path.join(res, vd, 'values.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources xmlns:xliff="urn:oasis:names:tc:xliff:document:1.2">\n    %s\n</resources>\n' % '\n    '.join(items))
    mf = os.path.join(d, 'AndroidManifest.xml')
    # minSdk 26 at least: below it aapt2 rewrites the ids of type id to 0x7fPPEEEE (pre-O runtimes)
    with open(mf, 'w') as f:
        f.write('<manifest xmlns:android="%s" package="%s" split="%s">\n    <uses-sdk android:minSdkVersion="%d"/>\n</manifest>\n'
                % (ANDROID_NS, app_pkg, fpkg.rsplit('.', 1)[-1], max(min_sdk, 26)))
    run([aapt2, 'compile', '--dir', res, '-o', os.path.join(d, 'values.zip')], 'aapt2 compile (%s)' % fpkg)
    cmd = [aapt2, 'link', '--package-id', '0x%02x' % pkg_id, '--allow-reserved-package-id',
           '-I', fw_apk, '-I', base_apk, '--manifest', mf, '--auto-add-overlay',
           '--output-text-symbols', os.path.join(d, 'R.txt'), '-o', os.path.join(d, 'feature.ap_'),
           '-R', os.path.join(d, 'values.zip')]
    for p in sorted(set(files)):
        cmd += ['-R', p]
    run(cmd, 'aapt2 link (%s)' % fpkg)
    # the ids the committed R holds, read back from the linked table
    dump = run([aapt2, 'dump', 'resources', os.path.join(d, 'feature.ap_')], 'aapt2 dump resources')
    got = {m.group(2): int(m.group(1), 16) for m in re.finditer(r'^\s*resource (0x[0-9a-f]{8}) (\S+)', dump, re.M)}
    bad = ['%s/%s' % (t, n) for t, n, v in entries if '%s/%s' % (t, n) not in skipped and got.get('%s/%s' % (t, n)) != v]
    if bad:
        fail('%s: linked ids differ from the committed R: %s' % (fpkg, ' '.join(bad[:20])))
    return os.path.join(d, 'feature.ap_'), skipped, set(files)


# --------------------------------------------------------------------------- main

def main():
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('--aars', required=True, help='folder of *.aar files')
    ap.add_argument('--classes', required=True, help='where the AARs\' classes are unpacked')
    ap.add_argument('--res', required=True, help='the app\'s res folder (may be missing or empty)')
    ap.add_argument('--manifest', required=True, help='the app\'s AndroidManifest.xml')
    ap.add_argument('--apk', required=True, help='resources package to write (.ap_)')
    ap.add_argument('--java-out', required=True, help='source root for the generated R.java files')
    ap.add_argument('--src', help='source root scanned for R uses (default: RES/../java)')
    ap.add_argument('--work', help='work folder (default: APK folder/resources-work)')
    ap.add_argument('--assets', help='the app\'s assets folder, packaged as it is (optional)')
    ap.add_argument('--r-txt', help='also copy the final R.txt here')
    ap.add_argument('--keep-ids', help='ids of a built table (its ids.txt) that stay: a part built on top of it')
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--framework-api', type=int, default=29)
    ap.add_argument('--aapt2', default='/usr/lib/android-sdk/build-tools/debian/aapt2')
    ap.add_argument('--jobs', type=int, default=min(8, os.cpu_count() or 2))
    a = ap.parse_args()

    t0 = time.time()
    times = []

    def lap(name, t=[t0]):
        now = time.time()
        times.append('%s %.1fs' % (name, now - t[0]))
        t[0] = now

    res_dir = os.path.abspath(a.res)
    src = os.path.abspath(a.src or os.path.join(os.path.dirname(res_dir), 'java'))
    apk = os.path.abspath(a.apk)
    work = os.path.abspath(a.work or os.path.join(os.path.dirname(apk), 'resources-work'))
    classes = os.path.abspath(a.classes)
    for p in (a.framework, a.aapt2, a.manifest):
        if not os.path.exists(p):
            fail('missing ' + p)
    if not os.path.isdir(a.aars):
        fail('no AAR folder ' + a.aars)
    os.makedirs(work, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    state_path = os.path.join(work, 'state.json')
    try:
        with open(state_path) as f:
            state = json.load(f)
        if state.get('version') != VERSION:
            state = {}
    except (OSError, ValueError):
        state = {}
    state['version'] = VERSION

    def save_state():  # after each step, so that a failing later step keeps the work done
        with open(state_path + '.tmp', 'w') as f:
            json.dump(state, f)
        os.replace(state_path + '.tmp', state_path)
    m = re.search(r'\bpackage\s*=\s*"([^"]+)"', open(a.manifest, encoding='utf-8').read())
    if not m:
        fail('no package in ' + a.manifest)
    app_pkg = m.group(1)
    m = re.search(r'minSdkVersion\s*=\s*"(\d+)"', open(a.manifest, encoding='utf-8').read())
    min_sdk = int(m.group(1)) if m else 1

    # 1. unpack AARs
    aars = {os.path.basename(p)[:-4]: os.path.join(a.aars, p) for p in sorted(os.listdir(a.aars)) if p.endswith('.aar')}
    old = state.get('aars', {})
    libs, todo = {}, []
    for name, p in aars.items():
        st = stamp(p)
        rec = old.get(name)
        if rec and rec.get('stamp') == st and os.path.isdir(os.path.join(work, 'aar', name)) and \
                (not rec.get('probe') or os.path.exists(os.path.join(classes, rec['probe']))):
            libs[name] = rec
        else:
            todo.append((name, p, st))

    def do_unpack(item):
        name, p, st = item
        rec = unpack_aar(p, os.path.join(work, 'aar', name), classes)
        rec['stamp'] = st
        return name, rec
    with ThreadPoolExecutor(a.jobs) as ex:
        for name, rec in ex.map(do_unpack, todo):
            libs[name] = rec
    for name in old:
        if name not in aars:
            shutil.rmtree(os.path.join(work, 'aar', name), ignore_errors=True)
            shutil.rmtree(os.path.join(work, 'prep', name), ignore_errors=True)
            try:
                os.remove(os.path.join(work, 'flat', name + '.zip'))
            except OSError:
                pass
    state['aars'] = libs
    save_state()
    lap('unpack(%d of %d AARs)' % (len(todo), len(aars)))

    # 2. rewrite and compile the AARs' res
    fw = framework_symbols(a.aapt2, a.framework, work)

    def prio(name):  # link order: lowest priority first; the support library below androidx
        pkg = libs[name].get('package') or ''
        return (0 if pkg.startswith('android.support') else 1, name)
    res_libs = sorted((n for n in libs if libs[n].get('has_res')), key=prio)
    for n in res_libs:
        rec = libs[n]
        if rec.get('analysis_stamp') != rec['stamp']:
            rec['analysis'] = analyze_lib(os.path.join(work, 'aar', n, 'res'))
            rec['analysis_stamp'] = rec['stamp']
    app_vals, app_attrs = app_values(res_dir)
    # one definition per attr: the union of the AARs' forms, written where the last one stands
    defs = {}
    for n in res_libs:
        for an, sig in libs[n]['analysis']['attrs'].items():
            defs.setdefault(an, []).append((n, (sorted(sig[0]), sorted(sig[1]))))
    strip, union = {}, {}
    for an, lst in defs.items():
        sigs = {json.dumps(s) for _, s in lst}
        if an in app_attrs:
            if len(lst) and any(s != (sorted(app_attrs[an][0]), sorted(app_attrs[an][1])) for _, s in lst):
                for n, _ in lst:
                    strip.setdefault(n, []).append(an)
            continue
        if len(sigs) < 2:
            continue
        fmt = sorted({f for _, s in lst for f in s[0]})
        kids, seen = [], set()
        for _, s in reversed(lst):
            for k in s[1]:
                kn = k.split('=', 1)[0]
                if kn not in seen:
                    seen.add(kn)
                    kids.append(k)
        winner = lst[-1][0]
        union.setdefault(winner, {})[an] = (fmt, sorted(kids))
        for n, _ in lst[:-1]:
            if n != winner:
                strip.setdefault(n, []).append(an)
    fw_st = stamp(a.framework)
    to_compile = []
    for n in res_libs:
        rec = libs[n]
        st_list = sorted(strip.get(n, []))
        un = union.get(n, {})
        dig = sha(VERSION, rec['stamp'], fw_st, a.framework_api, json.dumps(st_list), json.dumps(sorted(un.items())))
        flat = os.path.join(work, 'flat', n + '.zip')
        if rec.get('prep_digest') == dig and os.path.exists(flat):
            continue
        to_compile.append((n, dig, st_list, un))

    def do_prep(item):
        n, dig, st_list, un = item
        rec = libs[n]
        prep = os.path.join(work, 'prep', n, 'res')
        notes = prepare_lib(os.path.join(work, 'aar', n, 'res'), prep, rec['analysis']['macros'], fw,
                            set(st_list), un, a.framework_api)
        os.makedirs(os.path.join(work, 'flat'), exist_ok=True)
        flat = os.path.join(work, 'flat', n + '.zip')
        if any(os.scandir(prep)) and any(files for _, _, files in os.walk(prep)):
            run([a.aapt2, 'compile', '--dir', prep, '-o', flat + '.tmp'], 'aapt2 compile (%s)' % n)
            os.replace(flat + '.tmp', flat)
        else:
            with zipfile.ZipFile(flat, 'w'):
                pass
        return n, dig, notes
    with ThreadPoolExecutor(a.jobs) as ex:
        for n, dig, notes in ex.map(do_prep, to_compile):
            libs[n]['prep_digest'] = dig
            libs[n]['notes'] = notes
    save_state()
    lap('compile AAR res(%d of %d)' % (len(to_compile), len(res_libs)))

    # 3. compile the app's res
    app_flat, napp = compile_app(a.aapt2, res_dir, os.path.join(work, 'app-flat'), state)
    save_state()
    lap('compile app res(%d of %d files)' % (napp, len(app_flat)))

    # 4. which R classes: own packages that use R, committed R.java files
    used, committed_paths = scan_r_packages(src, state)
    features, committed = {}, {}
    for pkg, p in committed_paths.items():
        cpkg, entries = parse_committed_r(p)
        pids = {v >> 24 for _, _, v in entries}
        if pids and pids != {0x7f}:
            if len(pids) != 1:
                fail('%s mixes package ids %s' % (p, pids))
            features[pkg] = (pids.pop(), entries)
        else:
            committed[pkg] = entries
    feature_files = {}
    for fpkg, (pid, entries) in features.items():
        for t, n, v in entries:
            for r in app_flat:
                if res_name(r) == (t, n):
                    feature_files[r] = fpkg
    lap('scan sources')

    # 5. link. Ids that <public> tags pin are handed to aapt2 as stable ids: linked as public,
    # they would move every other attr into a separate ^attr-private type.
    pins, public_files = [], set()
    for r in app_flat:
        if r.startswith('values') and r.endswith('.xml'):
            root = ET.parse(os.path.join(res_dir, r)).getroot()
            pub = [el for el in root if el.tag == 'public']
            if pub:
                if len(pub) != len(root):
                    fail('%s: keep <public> tags in a file of their own' % r)
                public_files.add(r)
                pins += ['%s:%s/%s = %s' % (app_pkg, el.get('type'), el.get('name'), el.get('id')) for el in pub]
    if a.keep_ids and os.path.isfile(a.keep_ids):
        pins = sorted(set(pins + [line.strip() for line in open(a.keep_ids) if ' = ' in line]))
    stable = os.path.join(work, 'stable-ids.txt')
    write_if_changed(stable, '\n'.join(sorted(pins)) + '\n')
    pinned = [p for r, p in sorted(app_flat.items()) if r.startswith('values') and os.path.basename(r).startswith('r_pinned')]
    rest = [p for r, p in sorted(app_flat.items()) if p not in pinned and r not in feature_files and r not in public_files]
    inputs = pinned + [os.path.join(work, 'flat', n + '.zip') for n in res_libs] + rest
    script_dig = sha(open(os.path.abspath(__file__), 'rb').read())
    assets = a.assets if a.assets and os.path.isdir(a.assets) else None
    asset_files = sorted(os.path.join(d, f) for d, _, fs in os.walk(assets) for f in fs) if assets else []
    link_dig = sha(VERSION, script_dig, stamp(a.manifest), stamp(a.framework), stamp(stable), *[p + '=' + stamp(p) for p in inputs],
                   *[p + '=' + stamp(p) for p in asset_files])
    base_apk = os.path.join(work, 'base.ap_')
    rtxt = os.path.join(work, 'R.txt')
    if state.get('link_digest') != link_dig or not os.path.exists(base_apk) or not os.path.exists(rtxt):
        cmd = [a.aapt2, 'link', '-I', a.framework, '--manifest', os.path.abspath(a.manifest), '--auto-add-overlay',
               '--stable-ids', stable, '--emit-ids', os.path.join(work, 'ids.txt'),
               '--output-text-symbols', rtxt + '.tmp', '-o', base_apk + '.tmp']
        if assets:
            cmd += ['-A', assets]
        for p in inputs:
            cmd += ['-R', p]
        state.pop('link_digest', None)
        run(cmd, 'aapt2 link')
        os.replace(rtxt + '.tmp', rtxt)
        os.replace(base_apk + '.tmp', base_apk)
        state['link_digest'] = link_dig
        linked = True
    else:
        linked = False
    lap('link' if linked else 'link(up to date)')
    ids, arrays, kids = parse_rtxt(rtxt)

    # pinned ids of committed 0x7f R classes
    for pkg, entries in committed.items():
        bad = ['%s/%s' % (t, n) for t, n, v in entries if ids.get(t, {}).get(n) != v]
        if bad:
            fail('ids of the committed %s.R are not the linked ones (pin them in res/values/public.xml): %s%s'
                 % (pkg, ' '.join(bad[:30]), ' ...' if len(bad) > 30 else ''))

    # 6. feature packages and the final .ap_
    feat_notes = []
    out_dig = sha(link_dig, json.dumps(sorted(feature_files.items())),
                  *['%s=%s' % (k, stamp(p)) for k, p in sorted(committed_paths.items())],
                  *['%s:%s' % (k, json.dumps(v)) for k, v in sorted(features.items())])
    if state.get('apk_digest') != out_dig or not os.path.exists(apk):
        state.pop('apk_digest', None)
        arsc = zipfile.ZipFile(base_apk).read('resources.arsc')
        extra_files = []
        for fpkg, (pid, entries) in sorted(features.items()):
            fapk, skipped, _ = build_feature(a.aapt2, a.framework, base_apk, app_pkg, fpkg, entries,
                                             {r: p for r, p in app_flat.items() if feature_files.get(r) == fpkg},
                                             app_vals, work, pid, min_sdk)
            if skipped:
                feat_notes.append('%s.R: no resource defines %s' % (fpkg, ' '.join(skipped)))
            with zipfile.ZipFile(fapk) as fz:
                arsc = merge_arsc(arsc, fz.read('resources.arsc'))
                for info in fz.infolist():
                    if info.filename.startswith('res/'):
                        extra_files.append((info, fz.read(info)))
        tmp = apk + '.tmp'
        os.makedirs(os.path.dirname(apk), exist_ok=True)
        with zipfile.ZipFile(base_apk) as bz, zipfile.ZipFile(tmp, 'w') as oz:
            seen = set()
            for info in bz.infolist():
                if info.filename == 'resources.arsc':
                    oz.writestr(zipfile.ZipInfo('resources.arsc', info.date_time), arsc, zipfile.ZIP_STORED)
                else:
                    oz.writestr(info, bz.read(info), info.compress_type)
                seen.add(info.filename)
            for info, data in extra_files:
                if info.filename not in seen:
                    oz.writestr(info, data, info.compress_type)
                    seen.add(info.filename)
        os.replace(tmp, apk)
        state['apk_digest'] = out_dig
        state['feature_notes'] = feat_notes
    else:
        feat_notes = state.get('feature_notes', [])
    if a.r_txt:
        write_if_changed(os.path.abspath(a.r_txt), open(rtxt, 'rb').read())
    lap('package')

    # 7. R.java
    java_out = os.path.abspath(a.java_out)
    gen = {}
    gen[app_pkg] = gen_app_r(app_pkg, ids, arrays, kids)
    lib_pkgs = {}
    for n, rec in libs.items():
        pkg = rec.get('package')
        rt = os.path.join(work, 'aar', n, 'R.txt')
        if pkg and os.path.exists(rt) and os.path.getsize(rt) > 0:
            lib_pkgs.setdefault(pkg, []).append(rt)
    types = set(ids) | {'styleable'}
    for pkg, rts in sorted(lib_pkgs.items()):
        if pkg == app_pkg or pkg in committed or pkg in features:
            continue
        gen[pkg] = lib_r(pkg, app_pkg, rts, ids, fw)
    for pkg in sorted(used):
        if pkg in gen or pkg in committed or pkg in features or not pkg:
            continue
        gen[pkg] = gen_sub_r(pkg, app_pkg, types)
    nchanged, total = 0, 0
    keep = set()
    for pkg, text in gen.items():
        p = os.path.join(java_out, *pkg.split('.'), 'R.java')
        keep.add(p)
        total += len(text.encode('utf-8'))
        if write_if_changed(p, text):
            nchanged += 1
    for dp, dns, fns in os.walk(java_out):
        for f in fns:
            p = os.path.join(dp, f)
            if f == 'R.java' and p not in keep:
                os.remove(p)
    lap('R.java(%d classes, %d written, %.1f MB)' % (len(gen), nchanged, total / 1e6))

    save_state()
    for n in res_libs:
        if n in dict((x[0], 1) for x in to_compile) and libs[n].get('notes'):
            log('rewrote %s: %s' % (n, '; '.join(libs[n]['notes'])))
    for note in feat_notes:
        log('warning: ' + note)
    log('%s; total %.1fs' % (', '.join(times), time.time() - t0))


if __name__ == '__main__':
    main()
