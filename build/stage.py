#!/usr/bin/env python3
"""Copies the source files that the build compiles into one staged source root.

Which files: build/sources.txt (or the file given), Ant-style patterns relative to src/main/java,
one a line: `pattern` takes files in, `!pattern` leaves them out again, `#` starts a comment.
`**` spans folders, `*` and `?` stay inside one name, `[..]` is a set. Everything under stubs/
(stand-ins for outside code) and in the generated roots (R classes) is always staged. Files no longer selected are removed from the
staged root, so nothing stale is compiled.

usage: stage.py SOURCES_LIST SRC_ROOT STAGED_ROOT [ALWAYS_ROOT...]
"""
import os, re, shutil, sys


def glob_regex(pattern):
    out, i = [], 0
    while i < len(pattern):
        c = pattern[i]
        if pattern.startswith("**/", i):
            out.append("(?:.*/)?"); i += 3; continue
        if pattern.startswith("**", i):
            out.append(".*"); i += 2; continue
        if c == "*":
            out.append("[^/]*")
        elif c == "?":
            out.append("[^/]")
        elif c == "[":
            j = pattern.index("]", i)
            out.append("[" + pattern[i + 1:j].replace("!", "^", 1) + "]"); i = j
        else:
            out.append(re.escape(c))
        i += 1
    if pattern.endswith("/"):
        out.append(".*")
    return re.compile("".join(out) + r"\Z")


def read_rules(path):
    rules = []
    with open(path) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                rules.append((not line.startswith("!"), glob_regex(line.lstrip("!").strip())))
    return rules


def walk(root):
    for dirpath, _, files in os.walk(root):
        for name in files:
            full = os.path.join(dirpath, name)
            yield os.path.relpath(full, root).replace(os.sep, "/"), full


def main(sources_list, src_root, staged, *always_roots):
    rules = read_rules(sources_list)
    wanted = {}
    for rel, full in walk(src_root):
        if not rel.endswith((".kt", ".java")):
            continue
        take = False
        for include, rx in rules:
            if rx.match(rel):
                take = include
        if take:
            wanted[rel] = full
    for root in always_roots:
        for rel, full in walk(root) if os.path.isdir(root) else ():
            if rel.endswith((".kt", ".java")):
                wanted[rel] = full
    # Dagger's stage: the placeholder of a generated component DaggerX only with its component X,
    # and the second javac stage always runs again (it writes the generated class over the placeholder).
    for rel in [r for r in wanted if os.path.basename(r).startswith("Dagger")]:
        component = os.path.join(os.path.dirname(rel), os.path.basename(rel)[len("Dagger"):])
        if component not in wanted and wanted[rel].startswith(os.path.join(os.path.dirname(os.path.abspath(__file__)), "dagger")):
            del wanted[rel]
    shutil.rmtree(os.path.join(os.path.dirname(staged), "maven-status", "maven-compiler-plugin", "compile", "dagger-compile"),
                  ignore_errors=True)
    os.makedirs(staged, exist_ok=True)
    for rel, full in list(walk(staged)):
        if rel not in wanted:
            os.remove(full)
    copied = 0
    for rel, full in wanted.items():
        dest = os.path.join(staged, rel)
        if os.path.exists(dest):
            a, b = os.stat(full), os.stat(dest)
            if a.st_size == b.st_size and int(a.st_mtime) == int(b.st_mtime):
                continue
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(full, dest)
        copied += 1
    print("stage: %d source files selected, %d copied" % (len(wanted), copied))


if __name__ == "__main__":
    main(*sys.argv[1:])
